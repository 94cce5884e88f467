// Stand-in for the app's outside servers (api.zhetaoke.com product API,
// mock-api.com app config, image hosts): an HTTP proxy on 127.0.0.1 that
// answers every request itself and never connects anywhere.
// Run from the project root: java stubs/server/StubServer.java PORT KEYSTORE ANSWERDIR
// ANSWERDIR holds appconfig.json and banners.json, served as they stand, and products.tsv (the
// build copies them there from stubs/server; a test may rewrite them).
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static SSLSocketFactory tls;
    static Path answers;

    public static void main(String[] args) throws Exception {
        char[] pass = "changeit".toCharArray();
        var keys = KeyManagerFactory.getInstance("PKIX");
        keys.init(KeyStore.getInstance(new File(args[1]), pass), pass);
        var ctx = SSLContext.getInstance("TLS");
        ctx.init(keys.getKeyManagers(), null, null);
        tls = ctx.getSocketFactory();
        answers = Path.of(args[2]);
        int port = Integer.parseInt(args[0]);
        var server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stub server on 127.0.0.1:" + port);
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    // One request per connection, read inside TLS after CONNECT.
    static void serve(Socket s) {
        try (s) {
            Socket conn = s;
            String line = readHead(s);
            if (line.startsWith("CONNECT ")) {
                s.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(UTF_8));
                conn = tls.createSocket(s, null, true);
                line = readHead(conn);
            }
            answer(line, conn.getOutputStream());
        } catch (IOException e) {
            System.err.println("stub: " + e);
        }
    }

    // Request line as UTF-8; headers skipped. Unbuffered: TLS bytes stay unread.
    static String readHead(Socket s) throws IOException {
        var in = new DataInputStream(s.getInputStream());
        var head = new ByteArrayOutputStream();
        while (!head.toString(UTF_8).endsWith("\r\n\r\n")) {
            head.write(in.readByte());
        }
        return head.toString(UTF_8).split("\r\n")[0];
    }

    static void answer(String line, OutputStream out) throws IOException {
        // Target: between first and last space (raw spaces kept), minus any scheme://host.
        String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
        target = target.replaceFirst("^\\w+://[^/]*", "");
        String path = target.split("\\?")[0];
        var query = new HashMap<String, String>();
        var pair = Pattern.compile("[?&]([^&=]+)=([^&]*)").matcher(target);
        while (pair.find()) {
            query.put(pair.group(1), URLDecoder.decode(pair.group(2), UTF_8));
        }
        String status = "200 OK";
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (path.endsWith("api_lunbo.ashx")) {
            body = Files.readAllBytes(answers.resolve("banners.json"));
        } else if (path.endsWith("api_quanwang.ashx")) {
            body = products(query).getBytes(UTF_8);
        } else if (path.endsWith("/appconfig")) {
            body = Files.readAllBytes(answers.resolve("appconfig.json"));
        } else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
            type = "image/png";
            body = Files.readAllBytes(Path.of("stubs/server/placeholder.png"));
        } else {
            status = "404 Not Found";
            type = "text/plain";
            body = "not found\n".getBytes(UTF_8);
        }
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type;
        head += "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(UTF_8));
        out.write(body);
    }

    // products.tsv: the JSON keys, then the products, oldest first. cols: n (picture /p/<n>.png), then the row.
    static String products(Map<String, String> query) throws IOException {
        List<String> lines = Files.readAllLines(answers.resolve("products.tsv"));
        String[] head = ("n\t" + lines.get(0)).split("\t");
        var rows = new ArrayList<String[]>();
        for (int n = 1; n < lines.size(); n++) {
            String[] cols = (n + "\t" + lines.get(n)).split("\t");
            if (cols[1].contains(query.get("q"))) {
                rows.add(cols);
            }
        }
        if ("new".equals(query.get("sort"))) {
            Collections.reverse(rows);
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        var items = new StringJoiner(",");
        for (String[] cols : rows.stream().skip((page - 1) * size).limit(size).toList()) {
            String item = "{\"pict_url\":\"http://img.example/p/" + cols[0] + ".png\"";
            for (int c = 1; c < head.length; c++) {
                String value = cols[c].replace("\\", "\\\\").replace("\"", "\\\"");
                item += ",\"" + head[c] + "\":\"" + value + "\"";
            }
            items.add(item + "}");
        }
        return "{\"status\":200,\"content\":[" + items + "]}";
    }
}
