/*
 * Stand-in for the sign-in service (Auth0) and the token service, which can't be had here; for
 * local runs and tests. Not rebuilt: it serves only what the app's Auth0 SDK and token service
 * client call.
 *
 * An HTTPS server on 127.0.0.1 (the Auth0 SDK takes HTTPS domains only), with the certificate
 * stubs/data/sign-in/server.p12 made on this machine with keytool (SAN ip:127.0.0.1); the test JVM
 * trusts it through javax.net.ssl.trustStore=stubs/data/sign-in/truststore.p12 (pom.xml).
 * Accounts (e-mail, password, status, profiles) are the catalogue's (stubs/data/catalogue.json).
 *
 *   GET  /authorize                the hosted login page: a form for e-mail and password
 *   POST /authorize                checks them; redirects to the app's callback with a code, or with
 *                                  error=access_denied on a wrong e-mail or password
 *   POST /oauth/token              authorization_code (PKCE S256 checked) and refresh_token grants;
 *                                  answers with tokens it signs itself (RS256)
 *   GET  /.well-known/jwks.json    the public key those tokens are signed with
 *   POST /token                    the token service: exchanges a valid access token of this server
 *                                  for a token-service token carrying the account's claims
 *
 * The backend stand-in asks {@link #accountOf(String)} whether a token-service token is valid.
 */
package stubs.signin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SignInStub {

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final String PASSWORD = "stand-in";
    private static final String KEY_ID = "stand-in";
    private static final long ACCESS_LIFETIME = 24 * 3600;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final String issuer;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final List<Map<String, Object>> accounts = new ArrayList<>();
    // Pending logins (by transaction id), codes, refresh tokens: each maps to what it was issued for.
    private final Map<String, Map<String, String>> logins = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> codes = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private int tokenServiceExchanges;
    private boolean expireNextToken;

    private SignInStub(HttpsServer server, ExecutorService executor, Path dataDir) throws IOException, GeneralSecurityException {
        this.server = server;
        this.executor = executor;
        this.issuer = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
        // A new RSA key pair is made on each start, so the published key and every token change
        // from run to run, and tokens from an earlier run fail verification here. Auth0 keeps a
        // tenant's signing key until it is rotated.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.keys = generator.generateKeyPair();
        String text = Files.readString(dataDir.resolve("catalogue.json"), StandardCharsets.UTF_8);
        for (Object o : (List<?>) ((Map<?, ?>) JSON.fromJson(text)).get("accounts")) accounts.add(cast(o));
    }

    /** Starts the stand-in on 127.0.0.1:port over the catalogue in dataDir (stubs/data). */
    public static SignInStub start(int port, Path dataDir) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dataDir.resolve("sign-in").resolve("server.p12"))) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService executor = Executors.newFixedThreadPool(2);
        SignInStub stub = new SignInStub(server, executor, dataDir);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The account id a token-service token stands for, or null when this server did not sign it or
     * it has expired.
     */
    public synchronized String accountOf(String token) {
        Map<String, Object> claims = verified(token);
        return claims == null || !"token-service".equals(claims.get("typ")) ? null : (String) claims.get("sub");
    }

    /** How many token-service tokens were handed out. */
    public synchronized int tokenServiceExchanges() {
        return tokenServiceExchanges;
    }

    /** For tests: the next token-service token is issued already expired. */
    public synchronized void expireNextToken() {
        expireNextToken = true;
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                for (Map.Entry<String, Object> e : cast(JSON.fromJson(body)).entrySet()) params.put(e.getKey(), String.valueOf(e.getValue()));
            } else if (!body.isEmpty()) {
                params.putAll(parse(body));
            }
            synchronized (this) {
                if (path.equals("/authorize") && method.equals("GET")) {
                    status = loginPage(ex, params);
                } else if (path.equals("/authorize") && method.equals("POST")) {
                    status = login(ex, params);
                } else if (path.equals("/oauth/token") && method.equals("POST")) {
                    status = token(ex, params);
                } else if (path.equals("/.well-known/jwks.json")) {
                    RSAPublicKey key = (RSAPublicKey) keys.getPublic();
                    Map<String, Object> jwk = new LinkedHashMap<>();
                    jwk.put("kty", "RSA");
                    jwk.put("kid", KEY_ID);
                    jwk.put("use", "sig");
                    jwk.put("alg", "RS256");
                    jwk.put("n", b64(unsigned(key.getModulus())));
                    jwk.put("e", b64(unsigned(key.getPublicExponent())));
                    status = json(ex, 200, Map.of("keys", List.of(jwk)));
                } else if (path.equals("/token") && method.equals("POST")) {
                    status = tokenService(ex, params);
                } else {
                    // Any other path gets 404 here, /userinfo and /v2/logout among them, though
                    // Auth0 serves both.
                    status = json(ex, 404, Map.of("error", "not_found"));
                }
            }
        } catch (Exception e) {
            status = json(ex, 500, Map.of("error", "server_error", "error_description", String.valueOf(e)));
        } finally {
            ex.close();
            System.err.println("[sign-in-stub] " + method + " " + path + " -> " + status);
        }
    }

    private int loginPage(HttpExchange ex, Map<String, String> params) throws IOException {
        // The only checks are response_type, that a redirect_uri is present, and the S256 method.
        // client_id is not looked up, and redirect_uri is not matched against allowed callback
        // URLs, both of which Auth0 checks before it shows a login page.
        if (!"code".equals(params.get("response_type")) || params.get("redirect_uri") == null
                || !"S256".equals(params.get("code_challenge_method"))) {
            return json(ex, 400, Map.of("error", "invalid_request"));
        }
        String tx = secret();
        logins.put(tx, params);
        String html = "<html><body><form method=\"post\" action=\"/authorize\">"
                + "<input type=\"hidden\" name=\"tx\" value=\"" + tx + "\">"
                + "<input name=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Log in</button></form></body></html>";
        return send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private int login(HttpExchange ex, Map<String, String> form) throws IOException {
        Map<String, String> request = logins.remove(form.get("tx"));
        if (request == null) return json(ex, 400, Map.of("error", "invalid_request"));
        Map<String, Object> account = account("email", form.get("email"));
        String query;
        // A wrong e-mail or password ends the login at once with a redirect carrying
        // error=access_denied. Auth0's hosted login page instead shows the error and lets the user
        // try again.
        if (account == null || !account.get("password").equals(form.get("password"))) {
            query = "error=access_denied&error_description=" + enc("Wrong email or password.");
        } else {
            String code = secret();
            Map<String, String> grant = new LinkedHashMap<>(request);
            grant.put("account", (String) account.get("id"));
            codes.put(code, grant);
            query = "code=" + code;
        }
        String state = request.get("state");
        ex.getResponseHeaders().set("Location", request.get("redirect_uri") + "?" + query
                + (state == null ? "" : "&state=" + enc(state)));
        return send(ex, 302, null, null);
    }

    private int token(HttpExchange ex, Map<String, String> params) throws Exception {
        String grantType = String.valueOf(params.get("grant_type"));
        if (grantType.equals("authorization_code")) {
            Map<String, String> grant = codes.remove(params.get("code"));
            String verifier = params.get("code_verifier");
            if (grant == null || verifier == null || !grant.get("client_id").equals(params.get("client_id"))
                    || !grant.get("redirect_uri").equals(params.get("redirect_uri"))
                    || !b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)))
                    .equals(grant.get("code_challenge"))) {
                return json(ex, 403, Map.of("error", "invalid_grant", "error_description", "Invalid authorization code"));
            }
            String refresh = secret();
            refreshTokens.put(refresh, grant.get("account") + " " + grant.get("client_id") + " "
                    + grant.getOrDefault("audience", "") + " " + grant.getOrDefault("scope", ""));
            return json(ex, 200, tokens(grant.get("account"), grant.get("client_id"), grant.get("audience"),
                    grant.get("scope"), grant.get("nonce"), refresh));
        }
        if (grantType.equals("refresh_token")) {
            String issued = refreshTokens.get(params.get("refresh_token"));
            if (issued == null) return json(ex, 403, Map.of("error", "invalid_grant", "error_description", "Unknown or invalid refresh token."));
            String[] parts = issued.split(" ", 4);
            return json(ex, 200, tokens(parts[0], parts[1], parts[2], parts[3], null, null));
        }
        return json(ex, 400, Map.of("error", "unsupported_grant_type"));
    }

    /** Access and ID tokens for an account, as the Auth0 SDK reads them (the ID token's checks included). */
    private Map<String, Object> tokens(String accountId, String clientId, String audience, String scope, String nonce,
                                       String refresh) throws GeneralSecurityException {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> account = account("id", accountId);
        Map<String, Object> access = claims(accountId, now, ACCESS_LIFETIME);
        access.put("typ", "access");
        // When the login named no audience, the access token is still a JWT signed here. Auth0
        // then issues an opaque token meant only for its /userinfo endpoint.
        access.put("aud", audience);
        access.put("scope", scope);
        Map<String, Object> id = claims(accountId, now, ACCESS_LIFETIME);
        id.put("aud", clientId);
        id.put("email", account.get("email"));
        id.put("name", account.get("name"));
        if (nonce != null) id.put("nonce", nonce);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", sign(access));
        answer.put("id_token", sign(id));
        if (refresh != null) answer.put("refresh_token", refresh);
        answer.put("token_type", "Bearer");
        answer.put("expires_in", ACCESS_LIFETIME);
        answer.put("scope", scope);
        return answer;
    }

    private int tokenService(HttpExchange ex, Map<String, String> params) throws Exception {
        String bearer = ex.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> access = bearer == null || !bearer.startsWith("Bearer ") ? null : verified(bearer.substring(7));
        if (access == null || !"access".equals(access.get("typ"))) {
            return json(ex, 401, Map.of("error", "invalid_token"));
        }
        String accountId = (String) access.get("sub");
        Map<String, Object> account = account("id", accountId);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = claims(accountId, now, expireNextToken ? -60 : ACCESS_LIFETIME);
        expireNextToken = false;
        claims.put("typ", "token-service");
        // The claims the app reads from the token (media/UserInfoParser.kt).
        claims.put("http://foxsports.com.au/martian_id", accountId);
        claims.put("http://irdeto.com/control/ent", List.of(Map.of("bid", account.get("type"))));
        claims.put("https://vimond/entitlements", List.of(Map.of("quality", account.get("quality"))));
        claims.put("https://flash.com.au/status", Map.of("account_status", account.get("accountStatus"),
                "sub_account_status", account.get("subAccountStatus")));
        tokenServiceExchanges++;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", sign(claims));
        answer.put("scope", String.valueOf(params.getOrDefault("scope", "")));
        answer.put("token_type", "Bearer");
        return json(ex, 200, answer);
    }

    // ---------------------------------------------------------------- tokens

    private Map<String, Object> claims(String subject, long now, long lifetime) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", issuer);
        claims.put("sub", subject);
        claims.put("iat", now);
        claims.put("exp", now + lifetime);
        return claims;
    }

    private String sign(Map<String, Object> claims) throws GeneralSecurityException {
        String head = b64(JSON.toJson(Map.of("alg", "RS256", "typ", "JWT", "kid", KEY_ID)).getBytes(StandardCharsets.UTF_8));
        String body = b64(JSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update((head + "." + body).getBytes(StandardCharsets.US_ASCII));
        return head + "." + body + "." + b64(signature.sign());
    }

    /** The claims of a token this server signed and that has not expired, else null. */
    private Map<String, Object> verified(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(keys.getPublic());
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!signature.verify(Base64.getUrlDecoder().decode(parts[2]))) return null;
            Map<String, Object> claims = cast(JSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)));
            return ((Number) claims.get("exp")).longValue() > System.currentTimeMillis() / 1000 ? claims : null;
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> account(String key, String value) {
        for (Map<String, Object> a : accounts) if (a.get(key).equals(value)) return a;
        return null;
    }

    private String secret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return b64(bytes);
    }

    private static int json(HttpExchange ex, int status, Object body) throws IOException {
        return send(ex, status, "application/json; charset=utf-8", JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        return status;
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
