/*
 * Keeps one process-wide CimihConfig in a static field and stores it as pretty-printed UTF-8 JSON
 * in cimih.json under the loader's config directory. getConfig hands out the live object, so
 * changes made through it are what the next save writes. load replaces the field only with an
 * object that parsed successfully.
 */
package me.eltavan.cimih.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import me.eltavan.cimih.CIMIH;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the one shared config in cimih.json in the game's config folder.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults, so getConfig never returns null even before load runs; load swaps this
     * reference, so a reference held from earlier won't see loaded values.
     */
    private static CimihConfig config = new CimihConfig();

    public static CimihConfig getConfig() {
        return config;
    }

    /**
     * With no file yet the defaults are written; a file that can't be read is logged and the
     * defaults stand.
     */
    public static void load() {
        Path file = file();
        if (Files.notExists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            CimihConfig loaded = GSON.fromJson(reader, CimihConfig.class);
            // Gson gives null for an empty file, which leaves the current config in place.
            if (loaded != null) {
                config = loaded;
            }
        } catch (IOException | JsonParseException e) {
            CIMIH.LOGGER.error("Could not read {}, keeping the defaults", file, e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            // Creating the folder first lets the first save succeed when the config directory
            // doesn't exist yet.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            CIMIH.LOGGER.error("Could not write {}", file, e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("cimih.json");
    }
}
