// Stand-in for the app's outside servers (api.zhetaoke.com product API,
// mock-api.com app config, image hosts): an HTTP proxy on 127.0.0.1 that
// answers every request itself and never connects anywhere.
// Run from the project root: java stubs/server/StubServer.java PORT KEYSTORE ANSWERDIR
// ANSWERDIR holds appconfig.json and banners.json, served as they stand (the build copies them
// there from stubs/server; a test may rewrite them).
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.*;

public class StubServer {
    static final Path DIR = Paths.get("stubs", "server");
    static SSLSocketFactory tls;
    static final String JSON = "application/json; charset=utf-8";
    static Path answers;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[1]))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        tls = ctx.getSocketFactory();
        answers = Paths.get(args[2]);
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stub server on 127.0.0.1:" + port);
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    // One request per connection; after CONNECT it is read inside TLS.
    static void serve(Socket sock) {
        try (Socket s = sock) {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String line = readHead(in);
            if (line != null && line.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.createSocket(s, null, s.getPort(), true);
                ssl.setUseClientMode(false);
                in = ssl.getInputStream();
                out = ssl.getOutputStream();
                line = readHead(in);
            }
            if (line != null) {
                answer(line, out);
            }
        } catch (IOException e) {
            System.err.println("stub: " + e);
        }
    }

    // Request line; headers are skipped. Unbuffered, so no TLS bytes get swallowed.
    static String readHead(InputStream in) throws IOException {
        String first = readLine(in);
        String h = first;
        while (h != null && !h.isEmpty()) {
            h = readLine(in);
        }
        return first;
    }

    // Decoded as UTF-8, so a raw UTF-8 query arrives intact.
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b = in.read();
        if (b < 0) {
            return null;
        }
        while (b >= 0 && b != '\n') {
            if (b != '\r') {
                buf.write(b);
            }
            b = in.read();
        }
        return buf.toString(UTF_8);
    }

    static void answer(String line, OutputStream out) throws IOException {
        // Target: between the first and last space, so raw spaces survive.
        int a = line.indexOf(' ');
        int z = line.lastIndexOf(' ');
        String target = z > a ? line.substring(a + 1, z) : "/";
        // Absolute form (http://host/path): drop scheme and host.
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int qm = target.indexOf('?');
        String path = qm < 0 ? target : target.substring(0, qm);
        Map<String, String> q = query(qm < 0 ? "" : target.substring(qm + 1));
        if (path.endsWith("api_lunbo.ashx")) {
            send(out, 200, JSON, Files.readAllBytes(answers.resolve("banners.json")));
        } else if (path.endsWith("api_quanwang.ashx")) {
            send(out, 200, JSON, products(q).getBytes(UTF_8));
        } else if (path.endsWith("/appconfig")) {
            send(out, 200, JSON, Files.readAllBytes(answers.resolve("appconfig.json")));
        } else if (path.toLowerCase().matches(".*\\.(png|jpe?g|gif)")) {
            send(out, 200, "image/png", Files.readAllBytes(DIR.resolve("placeholder.png")));
        } else {
            send(out, 404, "text/plain", "not found\n".getBytes(UTF_8));
        }
    }

    // URLDecoder decodes %XX and '+' (space); raw UTF-8 text passes through.
    static Map<String, String> query(String qs) {
        Map<String, String> m = new HashMap<>();
        for (String pair : qs.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, UTF_8);
            } catch (IllegalArgumentException e) {
                // A stray '%': keep the value as sent.
            }
            m.put(key, value);
        }
        return m;
    }

    // products.tsv: date, then columns whose header names are the JSON keys.
    // cols[0] holds the row number n (picture /p/<n>.png); file columns follow.
    static String products(Map<String, String> q) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve("products.tsv"));
        String[] head = lines.get(0).split("\t");
        List<String[]> rows = new ArrayList<>();
        String word = q.getOrDefault("q", "");
        for (int n = 1; n < lines.size(); n++) {
            String[] cols = (n + "\t" + lines.get(n)).split("\t", -1);
            if (cols.length > head.length && cols[2].contains(word)) {
                rows.add(cols);
            }
        }
        if ("new".equals(q.get("sort"))) {
            rows.sort((x, y) -> y[1].compareTo(x[1]));
        }
        int page = Math.max(1, number(q.get("page"), 1));
        int size = Math.max(1, number(q.get("page_size"), 20));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        StringBuilder json = new StringBuilder("{\"status\":200,\"content\":[");
        for (int i = from; i < to; i++) {
            String[] cols = rows.get(i);
            json.append(i > from ? ",{" : "{");
            json.append("\"pict_url\":").append(str("http://img.example/p/" + cols[0] + ".png"));
            for (int c = 1; c < head.length; c++) {
                json.append(",").append(str(head[c])).append(":").append(str(cols[c + 1]));
            }
            json.append("}");
        }
        return json.append("]}").toString();
    }

    static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // JSON string literal.
    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        String status = code == 200 ? " OK" : " Not Found";
        String head = "HTTP/1.1 " + code + status + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(US_ASCII));
        out.write(body);
        out.flush();
    }
}
