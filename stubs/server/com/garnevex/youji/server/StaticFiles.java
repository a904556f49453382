/*
 * Answers the file paths that replies point to: uploads come from the Store's files map, and every
 * other file is made on request. Pictures are kept in MADE once drawn, while tones, zips and the
 * APK are built again on each call.
 */
package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The files that replies point to: uploaded pictures (/files/KEY.jpg) and made ones under /static:
 * img/NAME.png and avatar/NAME.png (a plain picture, its colour from the name), audio/NAME.wav (a short tone),
 * video/NAME.mp4 (one second of colour, stubs/server/static/video.mp4),
 * zip/template_ID.zip (a template pack: its pictures, named as the template names them),
 * zip/conduct_VERSION.zip (the launch package of the update answer), apk/NAME.apk.
 */
final class StaticFiles {
	static final class File {
		final byte[] bytes;
		final String type;

		File(byte[] bytes, String type) {
			this.bytes = bytes;
			this.type = type;
		}
	}

	private static final int[] COLORS = { 0x4a90d9, 0x50b36b, 0xe8a33d, 0xd9534f, 0x8e6fc2, 0x3bb3b0, 0xc97b4a,
			0x6d8a9e };
	private static final Map<String, byte[]> MADE = new ConcurrentHashMap<String, byte[]>();

	private StaticFiles() {
	}

	static File get(Store store, String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/files/")) {
			byte[] jpeg = store.files.get(name.replace(".jpg", ""));
			return jpeg == null ? null : new File(jpeg, "image/jpeg");
		}
		if ((path.startsWith("/static/img/") || path.startsWith("/static/avatar/")) && name.endsWith(".png")) {
			return new File(picture(name, name.startsWith("logo") ? 120 : 480, name.startsWith("logo") ? 120 : 320),
					"image/png");
		}
		if (path.startsWith("/static/audio/") && name.endsWith(".wav")) {
			return new File(tone(), "audio/wav");
		}
		if (path.startsWith("/static/zip/template_") || path.startsWith("/static/zip/conduct_")) {
			List<String> names = path.contains("template_") ? templateFiles(store, name) : conductFiles(store);
			return names.isEmpty() ? null : new File(zip(names), "application/zip");
		}
		if (path.startsWith("/static/video/") && name.endsWith(".mp4")) {
			return new File(Files.readAllBytes(Store.seedDir().resolveSibling("static").resolve("video.mp4")), "video/mp4");
		}
		// This APK is a zip with only one plain-text AndroidManifest.xml entry and no compiled
		// manifest, code or signature, so Android's package installer cannot install it as it
		// would a real APK.
		if (path.startsWith("/static/apk/")) {
			List<String> names = new ArrayList<String>();
			names.add("AndroidManifest.xml");
			return new File(zip(names), "application/vnd.android.package-archive");
		}
		return null;
	}

	/** A plain picture: one colour from the name, a lighter band across. */
	static byte[] picture(String name, int width, int height) throws IOException {
		String key = name + width + "x" + height;
		byte[] made = MADE.get(key);
		if (made == null) {
			System.setProperty("java.awt.headless", "true");
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			Color color = new Color(COLORS[Math.abs(name.hashCode()) % COLORS.length]);
			g.setColor(color);
			g.fillRect(0, 0, width, height);
			g.setColor(color.brighter());
			g.fillRect(0, height * 2 / 3, width, height / 6);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			made = out.toByteArray();
			MADE.put(key, made);
		}
		return made;
	}

	/** Half a second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
	static byte[] tone() {
		int samples = 4000;
		ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples);
		wav.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
		wav.putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
		wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
		for (int n = 0; n < samples; n++) {
			wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * n / 8000)));
		}
		return wav.array();
	}

	/** The file names of the template's pack: each picture the template names, as NAME.png. */
	private static List<String> templateFiles(Store store, String zipName) {
		String id = zipName.replace("template_", "").replace(".zip", "");
		List<String> names = new ArrayList<String>();
		for (JsonObject theme : store.table("themes")) {
			for (JsonElement template : Store.arr(theme, "template")) {
				if (s(template.getAsJsonObject(), "id").equals(id)) {
					pictureNames(template.getAsJsonObject(), names);
				}
			}
		}
		return names;
	}

	private static void pictureNames(JsonObject object, List<String> names) {
		for (Map.Entry<String, JsonElement> field : object.entrySet()) {
			if (field.getValue().isJsonObject()) {
				pictureNames(field.getValue().getAsJsonObject(), names);
			} else if (field.getValue().isJsonPrimitive() && !field.getKey().matches("id|type|name|download_url|font_color")) {
				names.add(field.getValue().getAsString() + ".png");
			}
		}
	}

	private static List<String> conductFiles(Store store) {
		JsonObject conduct = store.table("config").get(0).getAsJsonObject("conduct_info");
		List<String> names = new ArrayList<String>();
		for (JsonElement image : Store.arr(conduct, "conduct_images")) {
			names.add(image.getAsString());
		}
		names.add(s(conduct, "floating_layer_image"));
		names.add(s(conduct, "background_music"));
		return names;
	}

	/** A zip of made files: pictures for .png, the tone for .wav, a line of text else. */
	private static byte[] zip(List<String> names) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			for (String name : names) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.endsWith(".png") ? picture(name, 240, 240) : name.endsWith(".wav") ? tone()
						: ("youji " + name + "\n").getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		}
		return out.toByteArray();
	}
}
