// Stand-in for the remote video and resource sites (tests only): draws the poster pictures they
// serve, one small PNG per title, encoded here (RGB, one IDAT chunk) without any image library.
package net.valberex.sites;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    private Png() {
    }

    /**
     * A width x height poster in the colour rgb (0xRRGGBB): darker towards the bottom, with a
     * lighter band across the lower quarter.
     */
    static byte[] poster(int width, int height, int rgb) throws IOException {
        int red = (rgb >> 16) & 0xff;
        int green = (rgb >> 8) & 0xff;
        int blue = rgb & 0xff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            // filter type 0 (none) before each scan line
            raw.write(0);
            boolean band = y >= height * 3 / 4 && y < height * 3 / 4 + height / 8;
            int shade = 100 - 40 * y / height;
            for (int x = 0; x < width; x++) {
                raw.write(band ? lighten(red) : red * shade / 100);
                raw.write(band ? lighten(green) : green * shade / 100);
                raw.write(band ? lighten(blue) : blue * shade / 100);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(compressed);
        raw.writeTo(deflater);
        deflater.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.writeByte(8);  // bit depth
        ihdr.writeByte(2);  // colour type: RGB
        ihdr.writeByte(0);  // compression
        ihdr.writeByte(0);  // filter
        ihdr.writeByte(0);  // no interlace

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static int lighten(int channel) {
        return channel + (255 - channel) * 2 / 3;
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
