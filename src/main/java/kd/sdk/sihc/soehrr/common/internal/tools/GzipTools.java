/*
 * Compression of spread workbook JSON and of serialized objects: gzip, then Base64 text. Compressed
 * JSON carries the "base64" prefix that SpreadConstants.DEFAULT_SPREAD_JSON shows.
 */
package kd.sdk.sihc.soehrr.common.internal.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipTools {

    private static final String PREFIX = "base64";

    private GzipTools() {
    }

    /** "base64" followed by the Base64 text of the gzipped JSON. */
    public static String compressJson(String json) {
        return PREFIX + Base64.getEncoder().encodeToString(gzip(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The JSON inside a compressJson text; text without the "base64" prefix is already plain and comes back as is. */
    public static String uncompressJson(String text) {
        if (text == null || !text.startsWith(PREFIX)) {
            return text;
        }
        return new String(gunzip(Base64.getDecoder().decode(text.substring(PREFIX.length()))), StandardCharsets.UTF_8);
    }

    /** Java-serializes the object and returns it gzipped as Base64 text. */
    public static String toByteSerialized(Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(gzip(bytes.toByteArray()));
    }

    /** The object that toByteSerialized turned into the given text. */
    public static Object deSerializedBytes(String text) {
        byte[] bytes = gunzip(Base64.getDecoder().decode(text));
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] gzip(byte[] data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static byte[] gunzip(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
