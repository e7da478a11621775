// Stand-in for the app's backend server, written from the app's callers (app.market.*):
// answers the funcid GETs of /cgi-bin/common/Common from a JSON data file. For tests only.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;

public class StandInServer {

    static final String HQ_URL = "http://www.stock-info.example:6000/market/json";
    static final Set CONTROL = new HashSet(Arrays.asList("funcid", "flag", "query_time", "cur_num",
            "page_num", "row_num", "cur_page", "value", "imei", "app_channel", "datasource",
            "unique_key", "refreshing", "operate_type"));
    static final Set NOT_KEPT = new HashSet(Arrays.asList("funcid", "value", "imei", "app_channel",
            "datasource", "unique_key"));

    private HttpServer http;
    private ExecutorService pool;
    private KeyPair keys;
    private final Map<String, List<Map<String, String>>> data = new LinkedHashMap();
    private final Map<String, List<Map<String, String>>> kept = new LinkedHashMap();
    private int orderId = 0;

    public static StandInServer start(int port, String dataFile) throws Exception {
        StandInServer s = new StandInServer();
        JSONObject json = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8), Feature.OrderedField);
        for (String funcid : json.keySet()) {
            List list = json.getJSONArray(funcid);
            for (Object o : list) {
                s.add(funcid, (Map) o);
            }
        }
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        s.keys = gen.generateKeyPair();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(c.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Records kept per funcid from the write calls (600206, 600208, 600705, 600706). */
    public synchronized Map<String, List<Map<String, String>>> received() {
        Map<String, List<Map<String, String>>> copy = new LinkedHashMap();
        for (String k : kept.keySet()) {
            copy.put(k, new ArrayList(kept.get(k)));
        }
        return copy;
    }

    /** Adds a record to the data of a funcid; values are turned into strings. */
    public synchronized void add(String funcid, Map record) {
        Map<String, String> r = new LinkedHashMap();
        for (Object k : record.keySet()) {
            Object v = record.get(k);
            r.put(String.valueOf(k), v == null ? "" : v instanceof String ? (String) v : JSON.toJSONString(v));
        }
        list(data, funcid).add(r);
    }

    private static List<Map<String, String>> list(Map<String, List<Map<String, String>>> m, String funcid) {
        List<Map<String, String>> l = m.get(funcid);
        if (l == null) {
            l = new ArrayList();
            m.put(funcid, l);
        }
        return l;
    }

    private void handle(HttpExchange ex) {
        try {
            Map<String, String> p = new LinkedHashMap();
            parse(ex.getRequestURI().getRawQuery(), p);
            List results;
            synchronized (this) {
                results = answer(p);
            }
            JSONObject reply = new JSONObject(true);
            reply.put("errorNo", "0");
            reply.put("errorInfo", "success");
            reply.put("results", results);
            byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void parse(String query, Map<String, String> p) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            if (!name.isEmpty()) {
                p.put(name, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private List answer(Map<String, String> p) {
        String funcid = p.getOrDefault("funcid", "");
        Map<String, String> sent = new LinkedHashMap();
        for (String k : p.keySet()) {
            if (!NOT_KEPT.contains(k)) {
                sent.put(k, p.get(k));
            }
        }
        if ("600001".equals(funcid)) {
            Map r = new LinkedHashMap();
            r.put("publicKey", publicKey());
            r.put("hq_url", HQ_URL);
            return Collections.singletonList(r);
        }
        if ("600206".equals(funcid) || "600706".equals(funcid)) {
            list(kept, funcid).add(sent);
            return Collections.singletonList(sent);
        }
        if ("600705".equals(funcid)) {
            sent.put("order_id", String.valueOf(++orderId));
            list(kept, funcid).add(sent);
            return Collections.singletonList(sent);
        }
        if ("600208".equals(funcid)) {
            String op = p.getOrDefault("operate_type", "0");
            List<Map<String, String>> mine = list(kept, funcid);
            if ("1".equals(op)) {
                mine.add(sent);
            } else if ("2".equals(op)) {
                mine.removeIf(r -> Objects.equals(r.get("stock_code"), p.get("stock_code"))
                        && Objects.equals(r.get("user_id"), p.get("user_id")));
            } else {
                return read(mine, p);
            }
            return Collections.singletonList(sent);
        }
        List<Map<String, String>> found = read(list(data, funcid), p);
        // No match: 600802 (detail) reads the 600801 records, 600204 the 600203 ones.
        if (found.isEmpty() && ("600802".equals(funcid) || "600204".equals(funcid))) {
            found = read(list(data, "600802".equals(funcid) ? "600801" : "600203"), p);
        }
        return found;
    }

    private static String time(Map<String, String> r) {
        String t = r.get("publish_date");
        if (t == null) {
            t = r.get("time");
        }
        return t == null ? "" : t;
    }

    private static List<Map<String, String>> read(List<Map<String, String>> records, Map<String, String> p) {
        String flag = p.get("flag");
        String qt = p.get("query_time");
        boolean timed = qt != null && !qt.isEmpty() && ("0".equals(flag) || "1".equals(flag));
        List<Map<String, String>> out = new ArrayList();
        next:
        for (Map<String, String> r : records) {
            for (String k : p.keySet()) {
                if (!CONTROL.contains(k) && r.containsKey(k) && !r.get(k).equals(p.get(k))) {
                    continue next;
                }
            }
            String t = time(r);
            if (timed && !t.isEmpty()) {
                int c = t.compareTo(qt);
                if ("0".equals(flag) ? c <= 0 : c >= 0) {
                    continue;
                }
            }
            out.add(r);
        }
        out.sort((a, b) -> time(b).compareTo(time(a)));
        int size = number(p.get("page_num"), 0);
        if (size > 0) {
            int from = (Math.max(number(p.get("cur_num"), 1), 1) - 1) * size;
            out = from >= out.size() ? new ArrayList() : new ArrayList(out.subList(from, Math.min(from + size, out.size())));
        }
        return out;
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String file = args.length > 1 ? args[1] : "stubs/server/sample-data.json";
        StandInServer s = start(port, file);
        System.out.println("StandInServer listening on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }
}
