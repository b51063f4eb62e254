/*
 * Part of the BrireZa backend stand-in (see BackendServer): the icons of the bike and scooter
 * share (operator logos, vehicle and map-pin icons) that the seed's mobility data names under
 * https://assets.example/mobility/. The server answers them from its own address, so the app's
 * image loader can fetch them here: each is a PNG drawn on request, one solid disc whose colour
 * comes from the icon's name, so different icons tell apart.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

final class MobilityIcons {

    /** Where the seed's mobility data names its icons. */
    static final String SEED_BASE = "https://assets.example/mobility/";

    /** Where this server answers them, under its root. */
    static final String PATH = "/assets/mobility/";

    private static final int SIZE = 96;

    private MobilityIcons() {
    }

    /** GET /assets/mobility/NAME.png: the icon of that name. */
    static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!"GET".equalsIgnoreCase(exchange.getRequestMethod()) || !name.endsWith(".png") || name.contains("/")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] png = draw(name);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static byte[] draw(String name) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.7f, 0.85f));
        g.fillOval(0, 0, SIZE, SIZE);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
