/*
 * Settings screen that edits the config from ConfigManager.getConfig() in place. method_25426 lays
 * out eight numeric rows, each a slider paired with a text field, followed by haste and swing
 * animation toggles, a code field with apply and generate buttons, and Apply fields, Reset and
 * Done buttons. Every change writes to the config and calls ConfigManager.save().
 * syncFieldsFromConfig() then pushes the stored values back into the text fields, the code field
 * and the sliders so all views agree.
 */
package me.eltavan.cimih.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.eltavan.cimih.config.CimihConfig;
import me.eltavan.cimih.config.ConfigManager;
import me.eltavan.cimih.gui.widget.NumberTextField;
import me.eltavan.cimih.gui.widget.ValueSliderWidget;
import me.eltavan.cimih.util.CimihCodecs;
import me.eltavan.cimih.util.CimihMath;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CimihScreen extends class_437 {
    /**
     * Every control edits this object directly, and each edit is followed by ConfigManager.save()
     * so it persists.
     */
    private final CimihConfig config = ConfigManager.getConfig();
    /**
     * Cleared at the start of method_25426 so a rebuild does not keep sliders from the previous
     * layout; syncFieldsFromConfig walks this list.
     */
    private final List<ValueSliderWidget> sliders = new ArrayList<>();

    public CimihScreen() {
        super(class_2561.method_43470("C.I.M.I.H."));
    }

    @Override
    protected void method_25426() {
        sliders.clear();
        // With a width of 480 the left edge is 240 - 170 = 70. A row is a 200-wide slider, an 8
        // gap and a 55-wide field, 263 in all, which matches wideWidth.
        int controlsLeft = this.field_22789 / 2 - 170;
        // Eight rows 22 apart put the last row at 24 + 7 * 22 = 178; the later sections add their
        // own gaps below it.
        int y = 24;
        int yStep = 22;
        int wideWidth = 263;

        addRow(controlsLeft, y, "Position X", -20.0, 20.0, 0.1, () -> config.positionX, value -> config.positionX = value);
        y += yStep;
        addRow(controlsLeft, y, "Position Y", -20.0, 20.0, 0.1, () -> config.positionY, value -> config.positionY = value);
        y += yStep;
        addRow(controlsLeft, y, "Position Z", -20.0, 20.0, 0.1, () -> config.positionZ, value -> config.positionZ = value);
        y += yStep;
        addRow(controlsLeft, y, "Rotation X", -20.0, 20.0, 0.1, () -> config.rotationX, value -> config.rotationX = value);
        y += yStep;
        addRow(controlsLeft, y, "Rotation Y", -20.0, 20.0, 0.1, () -> config.rotationY, value -> config.rotationY = value);
        y += yStep;
        addRow(controlsLeft, y, "Rotation Z", -20.0, 20.0, 0.1, () -> config.rotationZ, value -> config.rotationZ = value);
        y += yStep;
        addRow(controlsLeft, y, "Scale", -20.0, 20.0, 0.1, () -> config.scale, value -> config.scale = value);
        y += yStep;
        // Swing Speed is the only row with a minimum of 0.1 instead of -20; applyTextFields
        // repeats these ranges, so a change here must be mirrored there.
        addRow(controlsLeft, y, "Swing Speed", 0.1, 20.0, 0.1, () -> config.swingSpeed, value -> config.swingSpeed = value);

        y += 28;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Ignore Haste: " + (config.ignoreHaste ? "ON" : "OFF")), button -> {
            // Flip the flag, relabel this button, save, then resync so the code field is
            // regenerated from the changed config.
            config.ignoreHaste = !config.ignoreHaste;
            button.method_25355(class_2561.method_43470("Ignore Haste: " + (config.ignoreHaste ? "ON" : "OFF")));
            ConfigManager.save();
            syncFieldsFromConfig();
        }).method_46434(controlsLeft, y, wideWidth, 20).method_46431());

        y += 24;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Swing Animation: " + config.swingAnimationMode.shortName()), button -> {
            // next() alternates between the two modes, so repeated clicks cycle 1, 2, 1 on the
            // label.
            config.swingAnimationMode = config.swingAnimationMode.next();
            button.method_25355(class_2561.method_43470("Swing Animation: " + config.swingAnimationMode.shortName()));
            ConfigManager.save();
            syncFieldsFromConfig();
        }).method_46434(controlsLeft, y, wideWidth, 20).method_46431());

        y += 28;
        // Built here because it needs field_22793 and the final y; applyCode, the generate button
        // and syncFieldsFromConfig all read this reference.
        codeField = new NumberTextField(this.field_22793, controlsLeft, y, 190, 20, "Code");
        codeField.method_1852(CimihCodecs.generate(config));
        this.method_37063(codeField);
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Использовать"), button -> applyCode())
                .method_46434(controlsLeft + 196, y, 93, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Сгенерировать"), button -> {
            codeField.method_1852(CimihCodecs.generate(config));
        }).method_46434(controlsLeft + 294, y, 99, 20).method_46431());

        y += 28;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply fields"), button -> applyTextFields())
                .method_46434(controlsLeft, y, 126, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), button -> {
            config.reset();
            ConfigManager.save();
            // A full rebuild is needed rather than a sync, because the toggle button labels are
            // only set when method_25426 creates them and syncFieldsFromConfig leaves them alone.
            rebuild();
        }).method_46434(controlsLeft + 134, y, 126, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
                .method_46434(controlsLeft + 268, y, 125, 20).method_46431());

        // Runs after every widget exists so the code field and sliders start matched to the
        // config.
        syncFieldsFromConfig();
    }

    private NumberTextField codeField;

    /**
     * Each slider move writes the value through setter, mirrors it into the row's text field and
     * saves immediately, so dragging saves on every change.
     */
    private void addRow(int x, int y, String label, double min, double max, double step, Supplier<Double> getter, Consumer<Double> setter) {
        ValueSliderWidget slider = new ValueSliderWidget(x, y, 200, 20, label, min, max, step, getter, value -> {
            setter.accept(value);
            // The text field is looked up by label, so a label not listed in setFieldText still
            // changes the config but updates no text field.
            setFieldText(label, value);
            ConfigManager.save();
        });
        sliders.add(slider);
        this.method_37063(slider);

        NumberTextField field = new NumberTextField(this.field_22793, x + 208, y, 55, 20, label);
        field.method_1852(CimihMath.formatOneDecimal(getter.get()));
        this.method_37063(field);

        // Remember the text field belonging to each labelled row
        switch (label) {
            case "Position X" -> fieldPositionX = field;
            case "Position Y" -> fieldPositionY = field;
            case "Position Z" -> fieldPositionZ = field;
            case "Rotation X" -> fieldRotationX = field;
            case "Rotation Y" -> fieldRotationY = field;
            case "Rotation Z" -> fieldRotationZ = field;
            case "Scale" -> fieldScale = field;
            case "Swing Speed" -> fieldSwingSpeed = field;
            default -> {
            }
        }
    }

    private NumberTextField fieldPositionX;
    private NumberTextField fieldPositionY;
    private NumberTextField fieldPositionZ;
    private NumberTextField fieldRotationX;
    private NumberTextField fieldRotationY;
    private NumberTextField fieldRotationZ;
    private NumberTextField fieldScale;
    private NumberTextField fieldSwingSpeed;

    /**
     * Labels here must match the ones passed to addRow exactly; a mismatch falls to the empty
     * default and silently skips the update.
     */
    private void setFieldText(String label, double value) {
        String text = CimihMath.formatOneDecimal(value);
        switch (label) {
            case "Position X" -> fieldPositionX.method_1852(text);
            case "Position Y" -> fieldPositionY.method_1852(text);
            case "Position Z" -> fieldPositionZ.method_1852(text);
            case "Rotation X" -> fieldRotationX.method_1852(text);
            case "Rotation Y" -> fieldRotationY.method_1852(text);
            case "Rotation Z" -> fieldRotationZ.method_1852(text);
            case "Scale" -> fieldScale.method_1852(text);
            case "Swing Speed" -> fieldSwingSpeed.method_1852(text);
            default -> {
            }
        }
    }

    private void applyTextFields() {
        // Each field passes the current config value as its fallback. The result goes through
        // clampAndSnap with the same min, max and step the matching slider was given, and the
        // final sync rewrites every field with what was stored.
        config.positionX = CimihMath.clampAndSnap(fieldPositionX.getParsedDoubleOr(config.positionX), -20.0, 20.0, 0.1);
        config.positionY = CimihMath.clampAndSnap(fieldPositionY.getParsedDoubleOr(config.positionY), -20.0, 20.0, 0.1);
        config.positionZ = CimihMath.clampAndSnap(fieldPositionZ.getParsedDoubleOr(config.positionZ), -20.0, 20.0, 0.1);
        config.rotationX = CimihMath.clampAndSnap(fieldRotationX.getParsedDoubleOr(config.rotationX), -20.0, 20.0, 0.1);
        config.rotationY = CimihMath.clampAndSnap(fieldRotationY.getParsedDoubleOr(config.rotationY), -20.0, 20.0, 0.1);
        config.rotationZ = CimihMath.clampAndSnap(fieldRotationZ.getParsedDoubleOr(config.rotationZ), -20.0, 20.0, 0.1);
        config.scale = CimihMath.clampAndSnap(fieldScale.getParsedDoubleOr(config.scale), -20.0, 20.0, 0.1);
        config.swingSpeed = CimihMath.clampAndSnap(fieldSwingSpeed.getParsedDoubleOr(config.swingSpeed), 0.1, 20.0, 0.1);
        ConfigManager.save();
        syncFieldsFromConfig();
    }

    /**
     * Wall-clock deadline in milliseconds for the promo line; 0 keeps it hidden because the
     * current time is already past it.
     */
    private long promoUntilMs = 0L;

    private void applyCode() {
        CimihCodecs.ApplyResult result = CimihCodecs.apply(codeField.method_1882(), config);
        class_310 client = class_310.method_1551();
        // The result message is shown only when field_1724 is not null.
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(result.message()), true);
        }
        // A failed code returns before ConfigManager.save() and the resync, so the fields keep
        // their previous text.
        if (!result.success()) {
            return;
        }

        ConfigManager.save();
        syncFieldsFromConfig();

        // Special code: play a sound and show the promo line for five seconds
        if (result.secretPwGoodStore()) {
            client.method_1483().method_4873(class_1109.method_4757(class_3417.field_14815, 1.0f, 1.0f));
            // Example: applied at time T, the promo line is drawn on every frame until T + 5000
            // ms, after which method_25394 simply stops drawing it.
            promoUntilMs = System.currentTimeMillis() + 5000L;
        }
    }

    /**
     * Each text field gets the one-decimal form of its stored value, the code field is regenerated
     * and every slider rereads its value. The null checks let this run before the fields have been
     * created.
     */
    private void syncFieldsFromConfig() {
        if (fieldPositionX != null) fieldPositionX.method_1852(CimihMath.formatOneDecimal(config.positionX));
        if (fieldPositionY != null) fieldPositionY.method_1852(CimihMath.formatOneDecimal(config.positionY));
        if (fieldPositionZ != null) fieldPositionZ.method_1852(CimihMath.formatOneDecimal(config.positionZ));
        if (fieldRotationX != null) fieldRotationX.method_1852(CimihMath.formatOneDecimal(config.rotationX));
        if (fieldRotationY != null) fieldRotationY.method_1852(CimihMath.formatOneDecimal(config.rotationY));
        if (fieldRotationZ != null) fieldRotationZ.method_1852(CimihMath.formatOneDecimal(config.rotationZ));
        if (fieldScale != null) fieldScale.method_1852(CimihMath.formatOneDecimal(config.scale));
        if (fieldSwingSpeed != null) fieldSwingSpeed.method_1852(CimihMath.formatOneDecimal(config.swingSpeed));
        if (codeField != null) codeField.method_1852(CimihCodecs.generate(config));
        for (ValueSliderWidget slider : sliders) {
            slider.syncFromValue();
        }
    }

    /**
     * Runs method_37067 and then method_25426 again, so every widget and field reference is
     * recreated from the current config.
     */
    private void rebuild() {
        this.method_37067();
        this.method_25426();
    }

    @Override
    public void method_25419() {
        // The Done button routes here, so closing saves the config once more even though each
        // control already saved.
        ConfigManager.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(null);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, 0xFFFFFF);
        if (System.currentTimeMillis() < promoUntilMs) {
            context.method_27534(this.field_22793, class_2561.method_43470("§eКлючи и подписки - Demo Shop!"), this.field_22789 / 2, this.field_22790 - 24, 0xFFFF55);
        }
    }
}
