/*
 * Stand-in backend, room faces area: the online face config that the start configuration
 * (/client/pb/init, faceJson) points at. /faces.json lists the faces (FaceInfo) with the address of
 * their pictures, /faces.zip holds each face's frames <enName>/<enName>_<index>.png (plain solid
 * squares, one shade a frame) that DynamicFaceModel unpacks.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class FaceArea implements StubServer.Area {

    /** name, colour, frames, results (the dice's faces, picked at send time; 0: none) */
    private static final Object[][] FACES = {
            {"Smile", 0xFFC107, 3, 0},
            {"Heart", 0xE91E63, 3, 0},
            {"Dice", 0x3F51B5, 3, 6},
    };

    @Override
    public void register(StubServer server, Store store) {
        server.on("/faces.json", request -> {
            List<Map<String, Object>> faces = new ArrayList<>();
            for (int i = 0; i < FACES.length; i++) {
                String name = (String) FACES[i][0];
                int frames = (int) FACES[i][2], results = (int) FACES[i][3];
                Map<String, Object> face = new LinkedHashMap<>();
                face.put("id", i + 1);
                face.put("cnName", name);
                face.put("enName", name.toLowerCase());
                face.put("faceType", 1);
                face.put("iconImageIndex", 0);
                face.put("animationIndexStart", 0);
                face.put("animationIndexEnd", frames - 1);
                face.put("animationDuration", 300);
                face.put("repeatCount", 1);
                face.put("resultIndexStart", results > 0 ? frames : 0);
                face.put("resultIndexEnd", results > 0 ? frames + results - 1 : 0);
                face.put("resultCount", results > 0 ? 1 : 0);
                face.put("resultDuration", results > 0 ? 1000 : 0);
                faces.add(face);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("faces", faces);
            config.put("zipUrl", server.url() + "faces.zip");
            return StubServer.Answer.raw(config);
        });
        server.on("/faces.zip", request -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Object[] face : FACES) {
                    String name = ((String) face[0]).toLowerCase();
                    int count = (int) face[2] + (int) face[3];
                    for (int index = 0; index < count; index++) {
                        zip.putNextEntry(new ZipEntry(name + "/" + name + "_" + index + ".png"));
                        zip.write(square((int) face[1], index));
                        zip.closeEntry();
                    }
                }
            }
            return StubServer.Answer.image(bytes.toByteArray());
        });
    }

    /** A solid square of the face's colour, darker at each further frame. */
    static byte[] square(int rgb, int index) throws Exception {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int shade = Math.max(40, 255 - index * 30);
        int r = ((rgb >> 16) & 0xFF) * shade / 255, g = ((rgb >> 8) & 0xFF) * shade / 255, b = (rgb & 0xFF) * shade / 255;
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
