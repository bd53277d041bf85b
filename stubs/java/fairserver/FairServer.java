/*
 * Stand-in for the fair's server (not project code): serves /service/<name>.php on 127.0.0.1 for
 * tests and local runs, computing every answer from the data file "/fair.json" (class path) and
 * the request. Each start loads a fresh copy of the data; changes (addperson, writemail, token)
 * live in memory for that run only.
 */
package fairserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FairServer
{
    // ElementBrand's keys: the brand list carries only these; brand details carry all but the
    // server's own keys "qrcode" and "products"
    private static final String[] BRAND_KEYS = {"brandCode", "brandName", "box", "section", "man", "woman", "location", "logo"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // Guards the data; not the class monitor, which stop() holds while it waits for the handlers
    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, Integer> tokens = new HashMap<>();

    public static synchronized String start()
    {
        stop();
        try (InputStream in = FairServer.class.getResourceAsStream("/fair.json"))
        {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            tokens.clear();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        catch (IOException e)
        {
            throw new IllegalStateException("fair server not started", e);
        }
        server.createContext("/service/", FairServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop()
    {
        if (server != null)
        {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The user type stored with a push token, null for an unknown token (for tests).
     */
    public static Integer userType(String token)
    {
        synchronized (LOCK)
        {
            return tokens.get(token);
        }
    }

    public static void main(String[] args)
    {
        System.out.println(start());
    }

    private static void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring("/service/".length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Object answer;
        synchronized (LOCK)
        {
            answer = answer(name, query);
        }
        byte[] body = (answer == null ? "not found" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw)
    {
        Map<String, String> query = new HashMap<>();
        if (raw == null)
        {
            return query;
        }
        for (String pair : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /**
     * The answer to one endpoint (a JsonElement or a String, written as JSON), null for an unknown
     * one.
     */
    private static Object answer(String name, Map<String, String> q)
    {
        switch (name)
        {
            case "menu.php":
                return copy("MENU", "IMGMENU");
            case "home.php":
                return copy("HOME");
            case "qrlabel.php":
                return copy("QRLABEL");
            case "highlights.php":
                return copy("Highlights");
            case "trends.php":
                return copy("TRENDS");
            case "myschedule.php":
                return copy("MYSCHEDULE");
            case "nexteditions.php":
                return copy("NEXTEDITIONS");
            case "locations.php":
                return copy("LOCATION");
            case "productlist.php":
                return wrap("Highlights", data.get("products"));
            case "login.php":
                return login(q.get("login"), q.get("password"));
            case "retrieve.php":
                return retrieve(q.get("area"), q.get("phone"));
            case "addperson.php":
                return addPerson(q);
            case "writemail.php":
                return writeMail(q);
            case "brands.php":
                return brands(q.get("product"), q.get("persontype"));
            case "brand.php":
                return brand(q.get("id"));
            case "qrcheck.php":
                return qrCheck(q.get("qr"));
            case "token.php":
                return token(q.get("token"), q.get("user_type"));
            default:
                return null;
        }
    }

    private static JsonObject copy(String... keys)
    {
        JsonObject out = new JsonObject();
        for (String key : keys)
        {
            out.add(key, data.get(key));
        }
        return out;
    }

    private static JsonObject wrap(String key, JsonElement value)
    {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    private static String str(JsonObject o, String key)
    {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s)
    {
        return s == null || s.trim().isEmpty();
    }

    private static Long toLong(String s)
    {
        try
        {
            return isEmpty(s) ? null : Long.parseLong(s.trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    private static Iterable<JsonElement> companies()
    {
        return data.getAsJsonArray("companies");
    }

    private static JsonObject company(Long id)
    {
        for (JsonElement c : companies())
        {
            if (id != null && c.getAsJsonObject().get("id").getAsLong() == id)
            {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The company whose credentials match, with its people (the first is the one logged in); `{}`
     * for wrong credentials.
     */
    private static JsonObject login(String login, String password)
    {
        for (JsonElement e : companies())
        {
            JsonObject c = e.getAsJsonObject();
            if (login != null && login.equals(str(c, "login")) && password != null && password.equals(str(c, "password")))
            {
                JsonObject company = new JsonObject();
                company.add("id", c.get("id"));
                company.add("ragsoc", c.get("ragsoc"));
                company.add("vip", c.get("vip"));
                JsonObject out = wrap("company", company);
                out.add("person", c.get("person"));
                return out;
            }
        }
        return new JsonObject();
    }

    /**
     * "Italian / English" text: where the credentials went for a person of the area with that
     * mobile phone (spaces and dashes ignored), or that the phone is unknown.
     */
    private static String retrieve(String area, String phone)
    {
        for (JsonElement c : companies())
        {
            if (!isEmpty(phone) && String.valueOf(area).equals(str(c.getAsJsonObject(), "area")))
            {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("person"))
                {
                    // the app's phone field formats the number as typed ("+39 333 111 2233")
                    if (phone.replaceAll("[^+0-9]", "").equals(str(p.getAsJsonObject(), "mobile")))
                    {
                        return "Le credenziali sono state inviate al numero " + phone.trim()
                                + " / The credentials have been sent to " + phone.trim();
                    }
                }
            }
        }
        return "Numero di telefono non trovato / Phone number not found";
    }

    private static JsonObject addPerson(Map<String, String> q)
    {
        String name = q.get("name");
        String surname = q.get("surname");
        JsonObject company = company(toLong(q.get("company")));
        JsonObject out = new JsonObject();
        if (isEmpty(name) || isEmpty(surname))
        {
            out.addProperty("status", "no");
            out.addProperty("message", "Name and surname are required");
            return out;
        }
        if (company == null)
        {
            out.addProperty("status", "no");
            out.addProperty("message", "Unknown company");
            return out;
        }
        long id = 0;
        for (JsonElement c : companies())
        {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("person"))
            {
                id = Math.max(id, p.getAsJsonObject().get("ID").getAsLong());
            }
        }
        id++;
        JsonObject person = new JsonObject();
        person.addProperty("ID", id);
        person.addProperty("surname", surname.trim());
        person.addProperty("name", name.trim());
        person.addProperty("mail", q.getOrDefault("email", ""));
        person.addProperty("qrcode", "QR-P-" + id);
        person.addProperty("mobile", q.getOrDefault("phone", ""));
        company.getAsJsonArray("person").add(person);
        out.addProperty("status", "yes");
        out.addProperty("message", name.trim() + " " + surname.trim() + " added to " + str(company, "ragsoc"));
        return out;
    }

    /**
     * Stores e-mail and phone on the person; result false for an unknown person.
     */
    private static JsonObject writeMail(Map<String, String> q)
    {
        Long id = toLong(q.get("person"));
        boolean found = false;
        for (JsonElement c : companies())
        {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("person"))
            {
                JsonObject p = e.getAsJsonObject();
                if (id != null && p.get("ID").getAsLong() == id)
                {
                    p.addProperty("mail", q.getOrDefault("email", ""));
                    p.addProperty("mobile", q.getOrDefault("phone", ""));
                    found = true;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", found);
        return out;
    }

    /**
     * Brands carrying the product (when given) and made for the person type (when given): a
     * person type names the brand keys ("man", "woman") of which one must be "1"; an unknown type
     * matches no brand.
     */
    private static JsonObject brands(String product, String personType)
    {
        Long productId = toLong(product);
        JsonArray keys = isEmpty(personType) ? null
                : data.getAsJsonObject("personTypes").getAsJsonArray(personType.trim().toLowerCase());
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brands"))
        {
            JsonObject b = e.getAsJsonObject();
            boolean typeOk = isEmpty(personType);
            for (JsonElement key : keys == null ? new JsonArray() : keys)
            {
                typeOk |= "1".equals(str(b, key.getAsString()));
            }
            if (typeOk && (productId == null || b.getAsJsonArray("products").contains(new JsonPrimitive(productId))))
            {
                JsonObject brand = new JsonObject();
                for (String key : BRAND_KEYS)
                {
                    brand.add(key, b.get(key));
                }
                list.add(brand);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("manType", str(data, "manType"));
        out.add("BRANDS", list);
        return out;
    }

    private static JsonObject brandDetail(JsonObject b)
    {
        JsonObject detail = b.deepCopy();
        detail.remove("qrcode");
        detail.remove("products");
        JsonArray list = new JsonArray();
        list.add(detail);
        return wrap("BRANDDETAIL", list);
    }

    /**
     * The brand with that code in BRANDDETAIL; `{}` for an unknown one.
     */
    private static JsonObject brand(String id)
    {
        Long code = toLong(id);
        for (JsonElement e : data.getAsJsonArray("brands"))
        {
            if (code != null && e.getAsJsonObject().get("brandCode").getAsLong() == code)
            {
                return brandDetail(e.getAsJsonObject());
            }
        }
        return new JsonObject();
    }

    /**
     * A person's code answers "person" (with the company name), a brand's code "BRANDDETAIL";
     * an unknown code answers `{}`, which the app takes for an invalid code (both lists null).
     */
    private static JsonObject qrCheck(String qr)
    {
        for (JsonElement c : companies())
        {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("person"))
            {
                JsonObject p = e.getAsJsonObject();
                if (qr != null && qr.equals(str(p, "qrcode")))
                {
                    JsonObject person = new JsonObject();
                    person.addProperty("ID", str(p, "ID"));
                    person.addProperty("ragsoc", str(c.getAsJsonObject(), "ragsoc"));
                    person.addProperty("surname", str(p, "surname"));
                    person.addProperty("name", str(p, "name"));
                    JsonArray list = new JsonArray();
                    list.add(person);
                    return wrap("person", list);
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("brands"))
        {
            if (qr != null && qr.equals(str(e.getAsJsonObject(), "qrcode")))
            {
                return brandDetail(e.getAsJsonObject());
            }
        }
        return new JsonObject();
    }

    /**
     * Stores the push token with the user type.
     */
    private static JsonObject token(String token, String userType)
    {
        Long type = toLong(userType);
        boolean ok = !isEmpty(token) && type != null;
        if (ok)
        {
            tokens.put(token, type.intValue());
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", ok ? "ok" : "no");
        return out;
    }
}
