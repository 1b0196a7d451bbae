/*
 * Stand-in for the app's backend (the real server can't be had), for local runs and tests.
 *
 * A plain HTTP server on 127.0.0.1 that serves what the app's Retrofit services and config
 * loaders call: the metadata document (whose base URLs point back at this server), the config
 * documents, content pages and panels, search, profiles, preferences, watchlist, CDN selection,
 * play requests, the ad server's ad breaks (/ads/<item>), player events and media files. Everything is derived at request time from the
 * catalogue file stubs/data/catalogue.json; what the app writes (profiles, preferences,
 * watchlist, player events) is kept in memory and seen by later reads. Nothing is persisted.
 * With the sign-in stand-in attached (requireSignIn), the profile and play APIs take only its
 * token-service tokens and answer 401 otherwise; an account sees the profiles the catalogue gives it.
 * A request that names no profile (?profile= or X-Vimond-Subprofile), as the app's content pages don't, is
 * answered for the profile the app chose last: the one it fetched by id (as it sets a profile current),
 * else the catalogue's first.
 *
 * Server layout (base = http://127.0.0.1:<port>):
 *   base/resources/<env>/flash/...   static resources (the app's resources_base_url is base/resources)
 *   base/api/v1/...                  content, search (titles containing q; 404 when none), assets (hud),
 *                                    panels, watchlist, player events
 *   base/cdn/android/usecdn/mobile/<vod|live>
 *   base/play/api/v1/play[/<asset>]  (503 for a video's first "playRefusals" requests, as the catalogue marks it)
 *   base/profile-api/user/profile/type/flash[/<id>]
 *   base/preferences/profile/<id>
 *   base/media/<file>                files under stubs/data/media/
 * A test can make one content page or resource fail (failPage) and read a profile's watchlist (watchlist).
 */
package stubs.backend;

import stubs.signin.SignInStub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    private static final JsonAdapter<Object> JSON =
            new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final String baseUrl;

    // Catalogue, read once; its "{{base}}" placeholders are replaced by the bound base URL.
    private final Map<String, Object> catalogue;
    private final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> channels = new LinkedHashMap<>();

    // State written by the app.
    private final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();
    private final Map<String, Set<String>> watchlists = new LinkedHashMap<>();
    private final Map<String, Map<String, Set<String>>> preferences = new LinkedHashMap<>();
    private final List<Object> playerEvents = new ArrayList<>();
    // Play requests per asset: a video's first "playRefusals" requests are refused.
    private final Map<String, Integer> playRequests = new LinkedHashMap<>();
    private int nextId = 1;

    // With the sign-in stand-in attached, profiles and play need its token, and an account sees its own profiles.
    private SignInStub signIn;
    private final Map<String, List<String>> accountProfiles = new LinkedHashMap<>();
    // The profile last fetched by id from the profile API: the app fetches the profile it sets current.
    private String chosenProfile;
    private int unauthorised;
    private final List<String> received = new ArrayList<>();

    // Landing pages a test made fail (failPage): the status each answers with instead of the page.
    private final Map<String, Integer> failing = new LinkedHashMap<>();

    private BackendStub(HttpServer server, ExecutorService executor, Path dataDir) throws IOException {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = Files.readString(dataDir.resolve("catalogue.json"), StandardCharsets.UTF_8);
        this.catalogue = map(normalise(JSON.fromJson(text.replace("{{base}}", baseUrl))));
        for (Object o : list(catalogue.get("items"))) items.put(str(map(o).get("id")), map(o));
        for (Object o : list(catalogue.get("categories"))) categories.put(str(map(o).get("id")), map(o));
        for (Object o : list(catalogue.get("channels"))) channels.put(str(map(o).get("id")), map(o));
        for (Object o : list(catalogue.get("profiles"))) profiles.put(str(map(o).get("id")), new LinkedHashMap<>(map(o)));
        for (Object o : list(catalogue.get("accounts"))) accountProfiles.put(str(map(o).get("id")), new ArrayList<>(strings(map(o).get("profiles"))));
        for (Map.Entry<String, Object> e : map(catalogue.get("watchlist")).entrySet()) {
            watchlists.put(e.getKey(), new LinkedHashSet<>(strings(e.getValue())));
        }
        for (Map.Entry<String, Object> e : map(catalogue.get("preferences")).entrySet()) {
            Map<String, Set<String>> p = new LinkedHashMap<>();
            p.put("channels", new LinkedHashSet<>(strings(map(e.getValue()).get("channels"))));
            p.put("categories", new LinkedHashSet<>(strings(map(e.getValue()).get("categories"))));
            preferences.put(e.getKey(), p);
        }
    }

    /** Starts the stub on 127.0.0.1 (port 0 = any free port) with the default data folder. */
    public static BackendStub start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static BackendStub start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        BackendStub stub = new BackendStub(server, executor, dataDir);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The folder of the catalogue and media (stubs/data). */
    public Path dataDir() {
        return dataDir;
    }

    /** The value for the app's resources_base_url string. */
    public String resourcesBaseUrl() {
        return baseUrl + "/resources";
    }

    /** The player events the app has posted, in order. */
    public List<Object> playerEvents() {
        synchronized (playerEvents) {
            return new ArrayList<>(playerEvents);
        }
    }

    /** From now on the profile and play APIs take only tokens of this sign-in stand-in (else 401). */
    public synchronized void requireSignIn(SignInStub signIn) {
        this.signIn = signIn;
    }

    /** The names of the profiles it holds, in order. */
    public synchronized List<String> profileNames() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> p : profiles.values()) names.add(str(p.get("name")));
        return names;
    }

    /** A profile's saved channel and category ids ("channels", "categories"). */
    public synchronized Map<String, Set<String>> preferencesOf(String profileId) {
        return preferences.getOrDefault(profileId, Map.of());
    }

    /** The requests received so far, as "METHOD path?query", oldest first. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** How many requests were refused for want of a valid token. */
    public synchronized int unauthorised() {
        return unauthorised;
    }

    /**
     * Makes the content page of this landing name (home, show, ...), or the resource at this path
     * (generic/onboarding.json, ...), answer [status] instead of the page, as a failing backend (503)
     * or one without that page (404) does; status 0 serves it again.
     */
    public synchronized void failPage(String name, int status) {
        if (status == 0) failing.remove(name); else failing.put(name, status);
    }

    /** The metadata's forced version: an installed version below it must update. */
    public synchronized void forceVersion(long code) {
        map(map(map(catalogue.get("metadata")).get("versions")).get("force")).put("version_code", code);
    }

    /** The metadata's rate-us rule: on or off, and the watch time (minutes) that earns the prompt. */
    public synchronized void rateUs(boolean enabled, long minutes) {
        map(map(catalogue.get("metadata")).get("features")).put("rateUs", enabled);
        map(map(catalogue.get("metadata")).get("rateUs")).put("duration", minutes);
    }

    /** The assets in the profile's watchlist, in the order they were added. */
    public synchronized List<String> watchlist(String profile) {
        return new ArrayList<>(watchlists.getOrDefault(profile, Set.of()));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the backend on args[0] and, with it, the sign-in stand-in on 8443 (the app's sign-in settings). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStub stub = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        stub.requireSignIn(SignInStub.start(8443, stub.dataDir()));
        System.out.println(stub.baseUrl());
    }

    /** stubs/data from the system property stubs.data.dir, else from the working folder or a parent. */
    private static Path defaultDataDir() {
        String prop = System.getProperty("stubs.data.dir");
        if (prop != null) return Paths.get(prop);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs").resolve("data");
            if (Files.isRegularFile(candidate.resolve("catalogue.json"))) return candidate;
        }
        return Paths.get("stubs", "data");
    }

    // ---------------------------------------------------------------- request handling

    private static final class Reply {
        final int status;
        final Object body; // JSON value, or null for an empty body

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply noContent() {
        return new Reply(204, null);
    }

    private static Reply error(int status, String error, String path) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("status", status);
        body.put("path", path);
        return new Reply(status, body);
    }

    private void handle(HttpExchange ex) throws IOException {
        long started = System.nanoTime();
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        int status = 500;
        try {
            if (path.startsWith("/media/")) {
                status = serveFile(ex, method, dataDir.resolve("media"), path.substring("/media/".length()));
                return;
            }
            Map<String, String> query = parseQuery(uri.getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            Object body = raw.length == 0 ? null : JSON.fromJson(new String(raw, StandardCharsets.UTF_8));
            Reply reply;
            synchronized (this) {
                reply = route(method, path, query, ex.getRequestHeaders(), normalise(body), ex);
            }
            if (reply == null) {
                status = 0; // already sent (a file)
                return;
            }
            status = reply.status;
            if (reply.body == null) {
                ex.sendResponseHeaders(status, -1);
            } else {
                byte[] out = JSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (Exception e) {
            status = 500;
            try {
                byte[] out = JSON.toJson(error(500, String.valueOf(e), path).body).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(500, out.length);
                ex.getResponseBody().write(out);
            } catch (IOException ignored) {
                // response already started
            }
        } finally {
            ex.close();
            String q = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
            synchronized (this) {
                received.add(method + " " + path + q);
            }
            System.err.println("[backend-stub] " + method + " " + path + q + " -> " + (status == 0 ? "file" : status)
                    + " (" + (System.nanoTime() - started) / 1_000_000 + " ms)");
        }
    }

    private Reply route(String method, String path, Map<String, String> query, Headers headers, Object body,
                        HttpExchange ex) throws IOException {
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        String profile = query.containsKey("profile") ? query.get("profile") : headers.getFirst("X-Vimond-Subprofile");
        if (profile == null || profile.isEmpty()) profile = chosenProfile != null && profiles.containsKey(chosenProfile)
                ? chosenProfile : profiles.isEmpty() ? "" : profiles.keySet().iterator().next();

        // base/resources/<env>/flash/<rest>
        if (seg.size() >= 4 && seg.get(0).equals("resources") && seg.get(2).equals("flash")) {
            if (!method.equals("GET") && !method.equals("HEAD")) return error(405, "method_not_allowed", path);
            return resource(String.join("/", seg.subList(3, seg.size())), ex, method, path);
        }
        if (seg.size() >= 2 && seg.get(0).equals("api") && seg.get(1).equals("v1")) {
            return api(method, seg.subList(2, seg.size()), query, body, profile, path);
        }
        // base/ads/<asset>: the ad server, the item's ad breaks (each a list of ads: start and duration in seconds).
        if (seg.size() == 2 && seg.get(0).equals("ads")) {
            Map<String, Object> item = items.get(seg.get(1));
            if (item == null || item.get("adBreaks") == null) return error(404, "no_ads", path);
            return ok(Map.of("adBreaks", item.get("adBreaks")));
        }
        // base/cdn/android/usecdn/mobile[/<vod|live>]
        if (seg.size() >= 4 && seg.subList(0, 4).equals(Arrays.asList("cdn", "android", "usecdn", "mobile"))) {
            if (!method.equals("GET")) return error(405, "method_not_allowed", path);
            Map<String, Object> cdn = new LinkedHashMap<>(map(catalogue.get("cdn")));
            cdn.put("contentType", seg.size() > 4 ? seg.get(4) : "vod");
            return ok(cdn);
        }
        // base/play/api/v1/play[/<asset>]
        boolean play = seg.size() >= 4 && seg.subList(0, 4).equals(Arrays.asList("play", "api", "v1", "play"));
        boolean profileApi = seg.size() >= 5 && seg.subList(0, 5).equals(Arrays.asList("profile-api", "user", "profile", "type", "flash"));
        String account = null;
        if (signIn != null && (play || profileApi)) {
            String bearer = headers.getFirst("Authorization");
            account = bearer == null || !bearer.startsWith("Bearer ") ? null : signIn.accountOf(bearer.substring(7));
            if (account == null) {
                unauthorised++;
                return error(401, "unauthorized", path);
            }
        }
        if (play) {
            if (!method.equals("POST")) return error(405, "method_not_allowed", path);
            String asset = seg.size() > 4 ? seg.get(4) : firstNonEmpty(query.get("assetId"), query.get("asset"),
                    str(map(body).get("assetId")), str(map(body).get("videoId")));
            return play(asset, headers.getFirst("X-Vimond-Subprofile"), path);
        }
        // base/profile-api/user/profile/type/flash[/<id>]
        if (profileApi) {
            return profiles(method, seg.size() > 5 ? seg.get(5) : null, body, path, accountProfiles.get(account));
        }
        // base/preferences/profile/<id>
        if (seg.size() == 3 && seg.get(0).equals("preferences") && seg.get(1).equals("profile")) {
            return preferences(method, seg.get(2), body, path);
        }
        return error(404, "not_found", path);
    }

    // ---------------------------------------------------------------- resources

    private Reply resource(String rest, HttpExchange ex, String method, String path) throws IOException {
        if (rest.equals("ios-android-assets/v1/android/metadata.json")) return ok(metadata());
        if (failing.containsKey(rest)) return error(failing.get(rest), "unavailable", path);
        Map<String, Object> docs = map(catalogue.get("resources"));
        if (docs.containsKey(rest)) return ok(docs.get(rest));
        Map<String, Object> pageDocs = map(catalogue.get("resourcePages"));
        if (pageDocs.containsKey(rest)) return ok(page(str(pageDocs.get(rest)), null, Map.of(), "", path));
        // Images (provider logos, onboarding images): files under stubs/data/media/flash/.
        if (Files.isRegularFile(dataDir.resolve("media").resolve("flash").resolve(rest).normalize())) {
            serveFile(ex, method, dataDir.resolve("media").resolve("flash"), rest);
            return null;
        }
        return error(404, "not_found", path);
    }

    private Map<String, Object> metadata() {
        Map<String, Object> doc = new LinkedHashMap<>(map(catalogue.get("metadata")));
        Map<String, Object> urls = new LinkedHashMap<>();
        urls.put("api", baseUrl + "/api");
        urls.put("cdn", baseUrl + "/cdn");
        urls.put("play", baseUrl + "/play");
        urls.put("profile", baseUrl + "/profile-api");
        urls.put("billing", baseUrl + "/billing");
        urls.put("signUp", baseUrl + "/signup");
        urls.put("preferences", baseUrl + "/preferences");
        urls.put("bingePlay", baseUrl + "/play");
        doc.put("base_urls", urls);
        return doc;
    }

    // ---------------------------------------------------------------- api/v1

    private Reply api(String method, List<String> seg, Map<String, String> query, Object body, String profile,
                      String path) {
        if (seg.isEmpty()) return error(404, "not_found", path);
        String head = seg.get(0);
        // content/types/landing/names/<page>[/<id>]
        if (head.equals("content") && seg.size() >= 5 && seg.subList(1, 4).equals(Arrays.asList("types", "landing", "names"))) {
            if (!method.equals("GET")) return error(405, "method_not_allowed", path);
            if (failing.containsKey(seg.get(4))) return error(failing.get(seg.get(4)), "unavailable", path);
            String id = seg.size() > 5 ? String.join("/", seg.subList(5, seg.size())) : null;
            Map<String, Object> page = page(seg.get(4), id, query, profile, path);
            return page == null ? error(404, "not_found", path) : ok(page);
        }
        // search/types/landing?q=
        if (head.equals("search") && seg.size() >= 3 && seg.get(1).equals("types") && seg.get(2).equals("landing")) {
            if (!method.equals("GET")) return error(405, "method_not_allowed", path);
            String q = query.getOrDefault("q", seg.size() > 3 ? seg.get(3) : "");
            Map<String, Object> results = searchPanel(q, profile);
            // No title matches: the search API answers 404, which the app shows as "no results".
            if (list(results.get("contents")).isEmpty()) return error(404, "no_results", path);
            return ok(contentPage("Search", List.of(results)));
        }
        // assets/<id>[?hud=true]: one content item (the hud)
        if (head.equals("assets") && seg.size() == 2) {
            if (!method.equals("GET")) return error(405, "method_not_allowed", path);
            Map<String, Object> item = items.get(seg.get(1));
            return item == null ? error(404, "unknown_asset", path) : ok(content(item, profile));
        }
        // panels/<id>: one panel
        if (head.equals("panels") && seg.size() == 2) {
            if (!method.equals("GET")) return error(405, "method_not_allowed", path);
            Map<String, Object> panel = panel(seg.get(1), profile);
            return panel == null ? error(404, "unknown_panel", path) : ok(panel);
        }
        // watchlist[/<asset>]: GET lists, POST/PUT adds, DELETE removes (for ?profile= or the header)
        if (head.equals("watchlist") && seg.size() <= 2) {
            Set<String> list = watchlists.computeIfAbsent(profile, k -> new LinkedHashSet<>());
            if (seg.size() == 1) {
                return method.equals("GET") ? ok(new ArrayList<>(list)) : error(405, "method_not_allowed", path);
            }
            String asset = seg.get(1);
            if (!items.containsKey(asset)) return error(404, "unknown_asset", path);
            switch (method) {
                case "POST":
                case "PUT":
                    list.add(asset);
                    return noContent();
                case "DELETE":
                    list.remove(asset);
                    return noContent();
                case "GET":
                    return ok(Map.of("assetId", asset, "active", list.contains(asset)));
                default:
                    return error(405, "method_not_allowed", path);
            }
        }
        // player/events: POST records one event, GET lists what was recorded
        if (head.equals("player") && seg.size() == 2 && seg.get(1).equals("events")) {
            if (method.equals("POST")) {
                synchronized (playerEvents) {
                    playerEvents.add(body);
                }
                return noContent();
            }
            return method.equals("GET") ? ok(playerEvents()) : error(405, "method_not_allowed", path);
        }
        return error(404, "not_found", path);
    }

    /** A content page (ContentApiModel) by landing name; catalogue pages first, then derived ones. */
    private Map<String, Object> page(String name, String id, Map<String, String> query, String profile, String path) {
        List<Object> panels = new ArrayList<>();
        Map<String, Object> pages = map(catalogue.get("pages"));
        Map<String, Object> section = map(map(catalogue.get("sections")).get(name));
        if (id == null && !section.isEmpty()) return sectionPage(name, section, query.get("genre"), query.get("subgenre"), profile);
        String title;
        if (id == null && pages.containsKey(name)) {
            Map<String, Object> spec = map(pages.get(name));
            title = str(spec.get("title"));
            for (String panelId : strings(spec.get("panels"))) {
                Map<String, Object> p = panel(panelId, profile);
                if (p != null) panels.add(p);
            }
            return contentPage(title, panels);
        }
        String asset = firstNonEmpty(query.get("asset"), id);
        String panelId;
        switch (name) {
            case "categories":
            case "channels":
            case "watchlist":
                panelId = name;
                break;
            case "category":
            case "channel":
            case "show":
                // The app names the page's subject in the path or, from a tile, as a query value
                // (?channel=<id>, ?category=<id>).
                id = firstNonEmpty(id, query.get(name));
                panelId = name + "-" + id;
                break;
            case "related":
                panelId = "related-" + asset;
                break;
            case "next-clips":
                panelId = "next-" + asset;
                break;
            case "asset":
            case "video":
                Map<String, Object> item = items.get(asset);
                if (item == null) return null;
                Map<String, Object> hero = panelModel("asset-" + asset, str(item.get("title")), "hero-next",
                        List.of(content(item, profile)), false);
                return contentPage(str(item.get("title")), List.of(hero, panel("related-" + asset, profile)));
            default:
                return null;
        }
        Map<String, Object> p = panel(panelId, profile);
        if (p == null) return null;
        if (name.equals("channel")) {
            // A channel page leads with its schedule (a linear panel) when the catalogue gives one.
            Map<String, Object> schedule = panel("schedule-" + id, profile);
            if (schedule != null) return contentPage(str(p.get("title")), List.of(schedule, p));
        }
        if (name.equals("show")) {
            // A show page leads with the show itself, then its episodes, a tab for each season.
            Map<String, Object> show = items.get(id);
            panels.add(panelModel("show-hero-" + id, str(show.get("title")), "hero-carousel", List.of(content(show, profile)), false));
            Set<String> seasons = new LinkedHashSet<>();
            for (Map<String, Object> item : items.values()) if (id.equals(item.get("show"))) seasons.add(str(item.get("season")));
            for (String season : seasons) panels.add(panel("season-" + season + "-" + id, profile));
            return contentPage(str(show.get("title")), panels);
        }
        return contentPage(str(p.get("title")), List.of(p));
    }

    /**
     * A section's landing page (shows, movies, kids: catalogue "sections"): a menu of its items'
     * genres, then its items; with a genre (and a subgenre, one of the items' tags), the genre's
     * page: the genre menu as its sticky header, then the items of that genre.
     */
    private Map<String, Object> sectionPage(String name, Map<String, Object> section, String genre, String subgenre,
                                            String profile) {
        List<Object> contents = new ArrayList<>();
        for (String ref : strings(section.get("items"))) {
            Map<String, Object> item = items.get(ref);
            if (item == null || genre != null && !genre.equals(item.get("genre"))) continue;
            if (subgenre != null && !strings(item.get("tags")).contains(subgenre)) continue;
            contents.add(content(item, profile));
        }
        if (genre != null && contents.isEmpty()) return null;
        Map<String, Object> genres = genrePanel(name, section);
        if (genre != null) genres.put("panelType", "genre-menu-sticky");
        String title = genre == null ? str(section.get("title")) : genre;
        return contentPage(title, List.of(genres, panelModel(name + "-items", title, "grid-double", contents, false)));
    }

    /** A genre menu of a section's items' genres; each tile opens the genre's page (click-through type <section>-genre). */
    private Map<String, Object> genrePanel(String name, Map<String, Object> section) {
        // Each genre's tile shows the image of its first item.
        Map<String, String> genres = new LinkedHashMap<>();
        for (String ref : strings(section.get("items"))) {
            if (items.containsKey(ref)) genres.putIfAbsent(str(items.get(ref).get("genre")), str(items.get(ref).get("image")));
        }
        List<Object> tiles = new ArrayList<>();
        for (Map.Entry<String, String> genre : genres.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", slug(genre.getKey()));
            group.put("title", genre.getKey());
            group.put("image", genre.getValue());
            Map<String, Object> tile = new LinkedHashMap<>(groupEntry(name + "-genre", group));
            Map<String, Object> data = new LinkedHashMap<>(map(tile.get("data")));
            Map<String, Object> click = new LinkedHashMap<>(map(data.get("clickthrough")));
            click.put("url", "/" + name + "/genre!" + genre.getKey());
            data.put("clickthrough", click);
            tile.put("data", data);
            tiles.add(tile);
        }
        return panelModel("genres-" + name, str(section.get("title")) + " genres", "genre-menu", tiles, false);
    }

    private static Map<String, Object> contentPage(String title, List<Object> panels) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("pageTitle", title);
        meta.put("pageDescription", title);
        // The page's analytics screen data (ContentApiModel.Metadata.info), which the app tracks as the page's screen.
        meta.put("info", Map.of("data.screen.name", "flash:" + slug(title), "pageTitle", title));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("meta", meta);
        page.put("panels", panels);
        return page;
    }

    /**
     * One panel (ContentPanelApiModel) by id: a catalogue panel, or a derived one: categories,
     * channels, watchlist, category-<id>, channel-<id>, schedule-<channel>, show-<id>, season-<n>-<show>,
     * genres-<section>, related-<asset>, next-<asset>.
     */
    private Map<String, Object> panel(String id, String profile) {
        Map<String, Object> specs = map(catalogue.get("panels"));
        if (specs.containsKey(id)) {
            Map<String, Object> spec = map(specs.get(id));
            String title = str(spec.get("title"));
            String type = firstNonEmpty(str(spec.get("panelType")), "generic-carousel");
            if (spec.containsKey("source")) {
                Map<String, Object> derived = panel(str(spec.get("source")), profile);
                if (derived == null) return null;
                derived.put("id", id);
                derived.put("title", title);
                derived.put("panelType", type);
                derived.put("links", Map.of("panels", baseUrl + "/api/v1/panels/" + enc(id)));
                return derived;
            }
            List<Object> contents = new ArrayList<>();
            for (Object ref : list(spec.get("items"))) {
                if (ref instanceof String && items.containsKey(ref)) contents.add(content(items.get(ref), profile));
                else if (ref instanceof Map) contents.add(menuEntry(map(ref)));
            }
            return panelModel(id, title, type, contents, false);
        }
        List<Object> contents = new ArrayList<>();
        if (id.equals("categories") || id.equals("channels")) {
            Map<String, Map<String, Object>> source = id.equals("categories") ? categories : channels;
            for (Map<String, Object> c : source.values()) contents.add(groupEntry(id.equals("categories") ? "category" : "channel", c));
            return panelModel(id, id.equals("categories") ? "Categories" : "Channels", "genre-menu", contents, false);
        }
        if (id.equals("watchlist")) {
            for (String asset : watchlists.getOrDefault(profile, Set.of())) {
                if (items.containsKey(asset)) contents.add(content(items.get(asset), profile));
            }
            return panelModel(id, "My List", "grid-double", contents, true);
        }
        int dash = id.indexOf('-');
        if (dash < 0) return null;
        String kind = id.substring(0, dash);
        String ref = id.substring(dash + 1);
        switch (kind) {
            case "category":
            case "channel": {
                Map<String, Object> group = (kind.equals("category") ? categories : channels).get(ref);
                if (group == null) return null;
                for (Map<String, Object> item : items.values()) {
                    boolean in = kind.equals("category") ? strings(item.get("categories")).contains(ref)
                            : ref.equals(item.get("channel"));
                    if (in) contents.add(content(item, profile));
                }
                return panelModel(id, str(group.get("title")), "grid-double", contents, false);
            }
            case "season": {
                // season-<n>-<show>: the show's episodes of season n, a tab of the show's episodes.
                int at = ref.indexOf('-');
                String season = at < 0 ? "" : ref.substring(0, at);
                String show = at < 0 ? "" : ref.substring(at + 1);
                for (Map<String, Object> item : items.values()) {
                    if (show.equals(item.get("show")) && season.equals(item.get("season"))) contents.add(content(item, profile));
                }
                return contents.isEmpty() ? null : panelModel(id, "Season " + season, "synopsis-carousel-tabbed", contents, false);
            }
            case "genres": {
                Map<String, Object> section = map(map(catalogue.get("sections")).get(ref));
                return section.isEmpty() ? null : genrePanel(ref, section);
            }
            case "schedule": {
                // A channel's schedule: its items back to back in slots of slotMinutes, the first
                // starting at the top of the current hour, so one is on now and the rest are later.
                Map<String, Object> channel = channels.get(ref);
                if (channel == null || channel.get("schedule") == null) return null;
                int slot = channel.get("slotMinutes") == null ? 30 : ((Number) channel.get("slotMinutes")).intValue();
                java.time.OffsetDateTime start = java.time.OffsetDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS);
                for (String asset : strings(channel.get("schedule"))) {
                    if (!items.containsKey(asset)) continue;
                    Map<String, Object> entry = content(items.get(asset), profile);
                    map(map(entry.get("data")).get("contentDisplay")).put("startTimestamp", start.toString());
                    contents.add(entry);
                    start = start.plusMinutes(slot);
                }
                Map<String, Object> p = panelModel(id, str(channel.get("title")), "linear-epg-carousel", contents, false);
                p.put("liveContentTitle", "On now");
                p.put("futureContentTitle", "Coming up");
                p.put("pastTabTitle", "Earlier");
                return p;
            }
            case "show": {
                Map<String, Object> show = items.get(ref);
                if (show == null) return null;
                for (Map<String, Object> item : items.values()) {
                    if (ref.equals(item.get("show"))) contents.add(content(item, profile));
                }
                return panelModel(id, "Episodes", "synopsis-carousel", contents, false);
            }
            case "related": {
                Map<String, Object> item = items.get(ref);
                if (item == null) return null;
                List<String> cats = strings(item.get("categories"));
                for (Map<String, Object> other : items.values()) {
                    if (other == item) continue;
                    for (String c : strings(other.get("categories"))) {
                        if (cats.contains(c)) {
                            // The player's related tray captions each tile with its overlay text.
                            Map<String, Object> entry = content(other, profile);
                            map(map(entry.get("data")).get("contentDisplay")).put("overlay", str(other.get("title")));
                            contents.add(entry);
                            break;
                        }
                    }
                }
                return panelModel(id, "More Like This", "generic-carousel", contents, false);
            }
            case "next": {
                // The videos after this one: the rest of its show, else the following videos.
                Map<String, Object> item = items.get(ref);
                if (item == null) return null;
                boolean after = false;
                for (Map<String, Object> other : items.values()) {
                    if (other == item) {
                        after = true;
                        continue;
                    }
                    boolean sameShow = item.get("show") == null || item.get("show").equals(other.get("show"));
                    if (after && sameShow && "video".equals(other.get("kind"))) contents.add(content(other, profile));
                }
                // The player's up next reads the first synopsis panel, counting down the item's
                // upNextCountdown seconds (10 when the catalogue gives none).
                Map<String, Object> p = panelModel(id, "Up Next", "synopsis-carousel", contents, false);
                p.put("countdown", item.get("upNextCountdown") == null ? 10 : item.get("upNextCountdown"));
                return p;
            }
            default:
                return null;
        }
    }

    private Map<String, Object> searchPanel(String q, String profile) {
        List<Object> contents = new ArrayList<>();
        String needle = q.trim().toLowerCase(Locale.ROOT);
        if (!needle.isEmpty()) {
            for (Map<String, Object> item : items.values()) {
                if (str(item.get("title")).toLowerCase(Locale.ROOT).contains(needle)) contents.add(content(item, profile));
            }
        }
        // The title is the search panel's template: the app puts in the count and the query.
        Map<String, Object> p = panelModel("search", "Found ${RESULTCOUNT} results for ${QUERY}", "grid-double", contents, false);
        p.put("query", q);
        p.put("resultCount", contents.size());
        return p;
    }

    private Map<String, Object> panelModel(String id, String title, String type, List<Object> contents, boolean personalised) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("title", title);
        p.put("panelType", type);
        p.put("personalised", personalised);
        p.put("contents", contents);
        p.put("links", Map.of("panels", baseUrl + "/api/v1/panels/" + enc(id)));
        p.put("resultCount", contents.size());
        return p;
    }

    /** A catalogue item (video or show) as ContentPanelApiModel.Content, for the given profile. */
    private Map<String, Object> content(Map<String, Object> item, String profile) {
        String id = str(item.get("id"));
        boolean video = "video".equals(item.get("kind"));
        String api = baseUrl + "/api/v1";
        boolean inWatchlist = watchlists.getOrDefault(profile, Set.of()).contains(id);

        Map<String, Object> links = new LinkedHashMap<>();
        links.put("related", api + "/content/types/landing/names/related?asset=" + enc(id));
        links.put("hud", api + "/assets/" + enc(id) + "?hud=true");
        links.put("watchlist", api + "/watchlist/" + enc(id));
        if (video) links.put("next", api + "/content/types/landing/names/next-clips?asset=" + enc(id));
        else links.put("panels", api + "/panels/show-" + enc(id));

        Map<String, Object> images = new LinkedHashMap<>();
        String image = str(item.get("image"));
        for (String k : List.of("hero", "tile", "heroPortrait", "tilePortrait")) images.put(k, image);

        Map<String, Object> display = new LinkedHashMap<>();
        display.put("title", Map.of("value", str(item.get("title")), "type", "text", "size", "medium"));
        display.put("subTitle", firstNonEmpty(str(item.get("episodeTitle")), str(item.get("genre"))));
        display.put("synopsis", str(item.get("synopsis")));
        display.put("images", images);
        display.put("tags", strings(item.get("tags")));
        // The page's theme colours: the item's own, else the house blue (the sample clip's colour).
        String colour = firstNonEmpty(str(item.get("colour")), "#1F4E79");
        display.put("colourThemes", Map.of("main", colour, "gradient", colour));
        List<Object> infoLine = new ArrayList<>();
        if (item.get("genre") != null) infoLine.add(Map.of("type", "genre", "value", str(item.get("genre"))));
        if (item.get("classification") != null) infoLine.add(Map.of("type", "classification", "value", str(item.get("classification"))));
        display.put("infoLine", infoLine);
        if (item.get("channel") != null) display.put("linearProvider", str(item.get("channel")));

        List<Object> buttons = new ArrayList<>();
        if (video) buttons.add(button("main", "Play", true));
        else buttons.add(button("main", "Episodes", true));
        buttons.add(button("watchlist", inWatchlist ? "Remove from My List" : "Add to My List", inWatchlist));

        Map<String, Object> click = new LinkedHashMap<>();
        click.put("type", video ? "video" : "show");
        click.put("title", str(item.get("title")));
        click.put("asset", id);
        click.put("assetPlay", id);
        click.put("play", video);
        click.put("navigate", !video);
        click.put("url", "/" + (video ? "video" : "show") + "-" + slug(str(item.get("title"))) + "!" + id);
        click.put("buttons", buttons);
        if (item.get("show") != null) click.put("show", str(item.get("show")));
        if (item.get("channel") != null) click.put("channel", str(item.get("channel")));
        if (item.get("genre") != null) click.put("genre", str(item.get("genre")));
        if (item.get("season") != null) click.put("season", str(item.get("season")));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("contentType", video ? "video" : "show");
        data.put("type", str(item.get("type")));
        data.put("contentDisplay", display);
        data.put("clickthrough", click);
        if (video) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("assetId", id);
            info.put("title", str(item.get("title")));
            info.put("type", str(item.get("type")));
            info.put("playbackType", firstNonEmpty(str(item.get("playbackType")), "VOD"));
            info.put("mediaDuration", item.get("duration"));
            info.put("episodeTitle", item.get("episodeTitle"));
            info.put("genre", item.get("genre"));
            info.put("season", item.get("season"));
            info.put("show", item.get("show"));
            Map<String, Object> playback = new LinkedHashMap<>();
            playback.put("cc", false);
            playback.put("classification", item.get("classification") == null ? List.of()
                    : List.of(Map.of("type", "rating", "value", str(item.get("classification")))));
            playback.put("info", info);
            // The seek thumbnails: a BIF file under media/ (kitchen-rush-s1e1.bif: ten 64x36 frames of sample.mp4, one every 2 s).
            if (item.get("bif") != null) playback.put("bifHdUrl", baseUrl + "/media/" + str(item.get("bif")));
            data.put("playback", playback);
        }

        Map<String, Object> content = new LinkedHashMap<>();
        content.put("contentType", video ? "video" : "show");
        content.put("links", links);
        content.put("data", data);
        return content;
    }

    /** A category or channel as a menu tile that opens its page. */
    private Map<String, Object> groupEntry(String kind, Map<String, Object> group) {
        String id = str(group.get("id"));
        Map<String, Object> images = new LinkedHashMap<>();
        images.put("tile", str(group.get("image")));
        images.put("menuItem", str(group.get("image")));
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("title", Map.of("value", str(group.get("title")), "type", "text", "size", "medium"));
        display.put("images", images);
        Map<String, Object> click = new LinkedHashMap<>();
        click.put("type", kind);
        click.put("title", str(group.get("title")));
        click.put("asset", id);
        click.put("navigate", true);
        click.put("url", "/" + kind + "-" + slug(str(group.get("title"))) + "!" + id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", kind + "-" + id);
        data.put("contentType", kind);
        data.put("type", kind);
        data.put("contentDisplay", display);
        data.put("clickthrough", click);
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("panels", baseUrl + "/api/v1/panels/" + kind + "-" + enc(id));
        return Map.of("contentType", kind, "links", links, "data", data);
    }

    /** A menu entry from the catalogue ({title, type}): a navigation tile with no item behind it. */
    private static Map<String, Object> menuEntry(Map<String, Object> entry) {
        String title = str(entry.get("title"));
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("title", Map.of("value", title, "type", "text", "size", "medium"));
        Map<String, Object> click = new LinkedHashMap<>();
        click.put("type", str(entry.get("type")));
        click.put("title", title);
        click.put("navigate", true);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", "menu-" + slug(title));
        data.put("contentType", "menu");
        data.put("type", "menu");
        data.put("contentDisplay", display);
        data.put("clickthrough", click);
        return Map.of("contentType", "menu", "data", data);
    }

    private static Map<String, Object> button(String type, String name, boolean active) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("type", type);
        b.put("name", name);
        b.put("active", active);
        return b;
    }

    // ---------------------------------------------------------------- play

    private Reply play(String assetId, String subProfile, String path) {
        Map<String, Object> item = assetId == null ? null : items.get(assetId);
        if (item == null || !"video".equals(item.get("kind"))) return error(404, "unknown_asset", path);
        int request = playRequests.merge(assetId, 1, Integer::sum);
        if (item.get("playRefusals") instanceof Number && request <= ((Number) item.get("playRefusals")).intValue()) {
            return error(503, "playback_unavailable", path);
        }
        String media = firstNonEmpty(str(item.get("media")), "sample.mp4");
        String format = media.endsWith(".m3u8") ? "hls" : media.endsWith(".mpd") ? "dash" : "mp4";
        String mime = format.equals("hls") ? "application/x-mpegURL" : format.equals("dash") ? "application/dash+xml" : "video/mp4";

        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("id", assetId + "-stream");
        stream.put("bitrate", 1500000);
        stream.put("mediaFormat", format);
        stream.put("manifest", Map.of("uri", baseUrl + "/media/" + media));
        stream.put("provider", str(map(catalogue.get("cdn")).get("useCDN")));
        stream.put("mimeType", mime);
        stream.put("urlProfile", "default");

        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("assetId", assetId);
        progress.put("title", str(item.get("title")));
        progress.put("assetType", str(item.get("type")));
        progress.put("playbackType", firstNonEmpty(str(item.get("playbackType")), "VOD"));
        Map<String, Object> eventBody = new LinkedHashMap<>();
        eventBody.put("eventName", "playing");
        eventBody.put("originator", "android");
        eventBody.put("subProfileId", subProfile == null ? "" : subProfile);
        eventBody.put("tenant", "flash");
        eventBody.put("progress", progress);
        Map<String, Object> events = new LinkedHashMap<>();
        events.put("eventInterval", 30);
        events.put("uri", baseUrl + "/api/v1/player/events");
        events.put("body", eventBody);

        boolean live = "LIVE".equals(item.get("playbackType"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("assetId", assetId);
        data.put("assetTitle", str(item.get("title")));
        data.put("categoryId", strings(item.get("categories")).isEmpty() ? "" : strings(item.get("categories")).get(0));
        data.put("duration", item.get("duration"));
        data.put("isLive", live);
        data.put("isDrmProtected", false);
        data.put("recommendedStream", stream);
        data.put("alternativeStreams", List.of());
        data.put("playerEventRequest", events);
        data.put("markers", item.get("markers") == null ? List.of() : item.get("markers"));
        // An item with ad breaks names the ad server's address for them (the ad tag).
        if (item.get("adBreaks") != null) data.put("adTag", baseUrl + "/ads/" + assetId);

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", List.of(data));
        result.put("forAlpha", false);
        return ok(result);
    }

    // ---------------------------------------------------------------- profiles and preferences

    /** The profile API; owned = the signed-in account's profile ids, or null when no sign-in is required. */
    private Reply profiles(String method, String id, Object body, String path, List<String> owned) {
        if (id == null) {
            switch (method) {
                case "GET": {
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> p : profiles.values()) if (owned == null || owned.contains(str(p.get("id")))) list.add(p);
                    return ok(list);
                }
                case "POST": {
                    Map<String, Object> p = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> e : map(body).entrySet()) if (e.getValue() != null) p.put(e.getKey(), e.getValue());
                    String newId = "profile-" + (nextId++);
                    p.put("id", newId);
                    p.put("root_flag", false);
                    p.put("vimond_token", "stub-token-" + newId);
                    if (!p.containsKey("onboarding_status")) p.put("onboarding_status", "onboardingIncomplete");
                    profiles.put(newId, p);
                    if (owned != null) owned.add(newId);
                    return new Reply(201, p);
                }
                default:
                    return error(405, "method_not_allowed", path);
            }
        }
        Map<String, Object> p = owned == null || owned.contains(id) ? profiles.get(id) : null;
        if (p == null) return error(404, "unknown_profile", path);
        switch (method) {
            case "GET":
                chosenProfile = id;
                return ok(p);
            case "PATCH":
            case "PUT":
                for (Map.Entry<String, Object> e : map(body).entrySet()) {
                    String k = e.getKey();
                    Object v = e.getValue();
                    // The id is the server's; the app sends updates without the token, so an empty one keeps it.
                    if (v == null || k.equals("id") || (k.equals("vimond_token") && str(v).isEmpty())) continue;
                    p.put(k, v);
                }
                return ok(p);
            case "DELETE":
                profiles.remove(id);
                watchlists.remove(id);
                preferences.remove(id);
                return noContent();
            default:
                return error(405, "method_not_allowed", path);
        }
    }

    private Reply preferences(String method, String profileId, Object body, String path) {
        if (!profiles.containsKey(profileId)) return error(404, "unknown_profile", path);
        Map<String, Set<String>> prefs = preferences.computeIfAbsent(profileId, k -> {
            Map<String, Set<String>> m = new LinkedHashMap<>();
            m.put("channels", new LinkedHashSet<>());
            m.put("categories", new LinkedHashSet<>());
            return m;
        });
        switch (method) {
            case "GET":
                break;
            case "PATCH":
            case "PUT":
                // Each entry sent with a name and a selected flag sets that one; entries not sent keep their state.
                for (String key : List.of("channels", "categories")) {
                    for (Object o : list(map(body).get(key))) {
                        String name = str(map(o).get("name"));
                        Object selected = map(o).get("selected");
                        if (name.isEmpty() || selected == null) continue;
                        if (Boolean.TRUE.equals(selected)) prefs.get(key).add(name);
                        else prefs.get(key).remove(name);
                    }
                }
                break;
            default:
                return error(405, "method_not_allowed", path);
        }
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("channels", preferenceList(channels, prefs.get("channels")));
        doc.put("categories", preferenceList(categories, prefs.get("categories")));
        return ok(doc);
    }

    private static List<Object> preferenceList(Map<String, Map<String, Object>> groups, Set<String> selected) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : groups.values()) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("name", str(g.get("id")));
            e.put("displayName", str(g.get("title")));
            e.put("imageUrl", str(g.get("image")));
            e.put("selected", selected.contains(str(g.get("id"))));
            out.add(e);
        }
        return out;
    }

    // ---------------------------------------------------------------- files

    /** Serves a file under root (GET/HEAD, with a single byte range); returns the status sent. */
    private static int serveFile(HttpExchange ex, String method, Path root, String rel) throws IOException {
        Path file = root.resolve(URLDecoder.decode(rel, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(root.normalize()) || !Files.isRegularFile(file)) {
            byte[] out = JSON.toJson(error(404, "not_found", ex.getRequestURI().getPath()).body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(404, out.length);
            ex.getResponseBody().write(out);
            return 404;
        }
        if (!method.equals("GET") && !method.equals("HEAD")) {
            ex.sendResponseHeaders(405, -1);
            return 405;
        }
        long size = Files.size(file);
        long from = 0;
        long to = size - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] parts = range.substring(6).split("-", -1);
            if (parts[0].isEmpty()) {
                from = Math.max(0, size - Long.parseLong(parts[1]));
            } else {
                from = Long.parseLong(parts[0]);
                if (!parts[1].isEmpty()) to = Math.min(to, Long.parseLong(parts[1]));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                ex.sendResponseHeaders(416, -1);
                return 416;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", contentType(file.getFileName().toString()));
        h.set("Accept-Ranges", "bytes");
        long length = to - from + 1;
        if (method.equals("HEAD")) {
            h.set("Content-Length", Long.toString(length));
            ex.sendResponseHeaders(status, -1);
            return status;
        }
        ex.sendResponseHeaders(status, length);
        try (InputStream in = Files.newInputStream(file); OutputStream os = ex.getResponseBody()) {
            in.skipNBytes(from);
            byte[] buf = new byte[64 * 1024];
            long left = length;
            while (left > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) break;
                os.write(buf, 0, n);
                left -= n;
            }
        }
        return status;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".mp4") || n.endsWith(".m4s")) return "video/mp4";
        if (n.endsWith(".m3u8")) return "application/x-mpegURL";
        if (n.endsWith(".mpd")) return "application/dash+xml";
        if (n.endsWith(".ts")) return "video/mp2t";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".vtt")) return "text/vtt";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    /** Whole-number doubles (as Moshi reads every number) become longs, so they write back as 30, not 30.0. */
    private static Object normalise(Object v) {
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : v;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put(String.valueOf(e.getKey()), normalise(e.getValue()));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(normalise(o));
            return out;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : Map.of();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : List.of();
    }

    private static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        for (Object v : list(o)) out.add(String.valueOf(v));
        return out;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }
}
