// Stands in for the storage host the app uploads to and downloads from (the resumable-upload endpoint
// under /v0/b/{bucket}/o/{path} that networking/StorageUploadWebService and UploadRequestFactory talk to)
// and for the backend work that follows a finished upload: the file is copied from the temp bucket to its
// final bucket and path, and the flag the app waits for is set in the in-memory Firestore stand-in.
// Runs on 127.0.0.1 (JDK com.sun.net.httpserver), keeps its files in a temp dir.
// A run or test calls start(), points the app's storage host setting at the URL it returns, and stop().
package storage.local;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.LocalCallableServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public final class LocalStorageServer {
    private static final List<String> TEMP_ROOTS = Arrays.asList("temp-images", "temp-videos", "temp-documents");
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Path root;
    private static String baseUrl;

    private LocalStorageServer() {
    }

    /** One resumable upload: the bytes received so far sit in file. */
    private static final class Session {
        final String bucket;
        final String path;
        final String uid;
        final long rawSize;
        final Map<?, ?> payload;
        final Path file;
        boolean finished;

        Session(String bucket, String path, String uid, long rawSize, Map<?, ?> payload, Path file) {
            this.bucket = bucket;
            this.path = path;
            this.uid = uid;
            this.rawSize = rawSize;
            this.payload = payload;
            this.file = file;
        }
    }

    /**
     * Starts on an ephemeral port of 127.0.0.1 and returns its base URL (no trailing slash). The
     * storage-requestFromStorage stand-in is pointed at it too.
     */
    public static synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        root = Files.createTempDirectory("local-storage");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-storage");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/v0/b/", LocalStorageServer::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        LocalCallableServer.storageBaseUrl = baseUrl;
        return baseUrl;
    }

    /** Stops the server and deletes every stored file. */
    public static synchronized void stop() throws IOException {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        // A handler still writing an upload would otherwise add files to the tree while it is deleted.
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        SESSIONS.clear();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
        server = null;
        baseUrl = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            // /v0/b/{bucket}/o/{URL-encoded object path}
            String rawPath = exchange.getRequestURI().getRawPath().substring("/v0/b/".length());
            int o = rawPath.indexOf("/o/");
            if (o <= 0) {
                send(exchange, 404, null, null);
                return;
            }
            String bucket = URLDecoder.decode(rawPath.substring(0, o), "UTF-8");
            String path = URLDecoder.decode(rawPath.substring(o + 3), "UTF-8");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!validName(bucket) || path.isEmpty() || Arrays.asList(path.split("/")).contains("..")) {
                send(exchange, 400, null, null);
            } else if ("GET".equals(exchange.getRequestMethod()) && "media".equals(query.get("alt"))) {
                download(exchange, bucket, path);
            } else if ("POST".equals(exchange.getRequestMethod()) && query.containsKey("upload_id")) {
                session(exchange, query.get("upload_id"));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                startSession(exchange, bucket, path);
            } else {
                // GET without alt=media and DELETE both end here with 405, while Firebase Storage
                // answers the first with the object's metadata as JSON and deletes the object on
                // the second.
                send(exchange, 405, null, null);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, null, e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void download(HttpExchange exchange, String bucket, String path) throws IOException {
        // Reads need no Authorization header or download token here, unlike Firebase Storage,
        // where security rules or the object's download token decide whether a download is
        // allowed.
        Path file = object(bucket, path);
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, null, null);
            return;
        }
        // The type is guessed from the file name, whereas Firebase Storage serves the contentType
        // kept in the object's metadata; the JSON body of the start request is read here only by
        // afterUpload and never becomes the file's metadata.
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    /** x-goog-upload-command: start. Needs a current ID token of the auth stand-in. */
    private static void startSession(HttpExchange exchange, String bucket, String path) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String uid = auth != null && auth.startsWith("Firebase ")
                ? FirebaseAuth.getInstance().uidForIdToken(auth.substring("Firebase ".length())) : null;
        if (uid == null) {
            send(exchange, 401, null, null);
            return;
        }
        if (!"start".equals(exchange.getRequestHeaders().getFirst("x-goog-upload-command"))
                || !"resumable".equals(exchange.getRequestHeaders().getFirst("x-goog-upload-protocol"))) {
            send(exchange, 400, null, null);
            return;
        }
        Map<?, ?> payload;
        try (InputStream in = exchange.getRequestBody()) {
            payload = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
        String rawSize = exchange.getRequestHeaders().getFirst("x-goog-upload-raw-size");
        String id = UUID.randomUUID().toString();
        Path file = root.resolve("sessions").resolve(id);
        Files.createDirectories(file.getParent());
        Files.createFile(file);
        SESSIONS.put(id, new Session(bucket, path, uid, rawSize != null ? Long.parseLong(rawSize) : -1,
                payload != null ? payload : Collections.emptyMap(), file));
        Map<String, String> headers = new HashMap<>();
        headers.put("x-goog-upload-status", "active");
        headers.put("x-goog-upload-control-url", baseUrl + "/v0/b/" + URLEncoder.encode(bucket, "UTF-8") + "/o/"
                + URLEncoder.encode(path, "UTF-8") + "?upload_id=" + id);
        send(exchange, 200, headers, null);
    }

    /** x-goog-upload-command on a control URL: query, or upload and/or finalize at x-goog-upload-offset. */
    private static void session(HttpExchange exchange, String id) throws IOException {
        Session s = SESSIONS.get(id);
        if (s == null) {
            send(exchange, 404, null, null);
            return;
        }
        String header = exchange.getRequestHeaders().getFirst("x-goog-upload-command");
        List<String> commands = Arrays.asList((header == null ? "" : header).replace(" ", "").split(","));
        Map<String, String> headers = new HashMap<>();
        synchronized (s) {
            if (commands.contains("query")) {
                headers.put("x-goog-upload-status", s.finished ? "final" : "active");
                headers.put("x-goog-upload-size-received", String.valueOf(Files.size(s.finished ? object(s.bucket, s.path) : s.file)));
                send(exchange, 200, headers, null);
                return;
            }
            if (s.finished || !(commands.contains("upload") || commands.contains("finalize"))) {
                send(exchange, 400, null, null);
                return;
            }
            if (commands.contains("upload")) {
                String offsetHeader = exchange.getRequestHeaders().getFirst("x-goog-upload-offset");
                long offset = offsetHeader != null ? Long.parseLong(offsetHeader) : -1;
                if (offset < 0 || offset > Files.size(s.file)) {
                    send(exchange, 400, null, null);
                    return;
                }
                // Bytes are written as they arrive, so a broken connection keeps what got through.
                try (FileChannel channel = FileChannel.open(s.file, StandardOpenOption.WRITE);
                     InputStream in = exchange.getRequestBody()) {
                    channel.truncate(offset);
                    channel.position(offset);
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) channel.write(ByteBuffer.wrap(buffer, 0, n));
                }
            }
            long size = Files.size(s.file);
            if (commands.contains("finalize")) {
                if (s.rawSize >= 0 && size != s.rawSize) {
                    send(exchange, 400, null, null);
                    return;
                }
                s.finished = true;
                Path stored = object(s.bucket, s.path);
                Files.createDirectories(stored.getParent());
                Files.copy(s.file, stored, StandardCopyOption.REPLACE_EXISTING);
                Files.delete(s.file);
                afterUpload(s, stored);
                // The finalize reply carries only headers here, while Firebase Storage sends the
                // stored object's metadata as JSON along with the final status.
                headers.put("x-goog-upload-status", "final");
            } else {
                headers.put("x-goog-upload-status", "active");
            }
            headers.put("x-goog-upload-size-received", String.valueOf(size));
            send(exchange, 200, headers, null);
        }
    }

    /**
     * What the backend does once a file lands in a temp bucket: by the payload's action it copies the
     * file to its final bucket/path and sets the upload flag on the Firestore document. A failed
     * update is reported on stderr; the upload itself stays successful.
     */
    private static void afterUpload(Session s, Path stored) throws IOException {
        Map<?, ?> meta = s.payload.get("metadata") instanceof Map ? (Map<?, ?>) s.payload.get("metadata") : Collections.emptyMap();
        String action = text(meta.get("action"));
        String tempRoot = TEMP_ROOTS.stream().filter(s.bucket::endsWith).findFirst().orElse(null);
        if (action == null || tempRoot == null) return;
        String prefix = s.bucket.substring(0, s.bucket.length() - tempRoot.length());
        String name = text(meta.get("finalFileName")) != null ? text(meta.get("finalFileName")) : text(s.payload.get("fileName"));
        String c = text(meta.get("channelId")), p = text(meta.get("postId")), m = text(meta.get("messageId"));
        String flag = action.endsWith("ThumbnailUpload") ? "thumb_upload_complete" : "video_upload_complete";
        String mediaRoot = action.endsWith("ThumbnailUpload") ? "channel-video-thumbnails" : "channel-videos";
        String base;
        Map<String, String> updates = new HashMap<>(); // document path -> field set to true
        switch (action) {
            case "postThumbnailUpload":
            case "postVideoUpload":
                base = c + "/posts/" + p + "/messages/" + m;
                updates.put("channels/" + base, flag);
                updates.put("channels/" + c + "/posts/" + p, flag);
                break;
            case "commentMessageThumbnailUpload":
            case "commentMessageVideoUpload":
                base = c + "/posts/" + p + "/messages/" + m;
                updates.put("channels/" + base, flag);
                break;
            case "commentReplyMessageThumbnailUpload":
            case "commentReplyMessageVideoUpload":
                base = c + "/posts/" + p + "/messages/" + m + "/replies/" + text(meta.get("replyId"));
                updates.put("channels/" + base, flag);
                break;
            case "questionCommentThumbnailUpload":
            case "questionCommentVideoUpload":
                base = c + "/questions/" + text(meta.get("questionId")) + "/messages/" + m;
                updates.put("channels/" + base, flag);
                break;
            case "welcomeCommentThumbnailUpload":
            case "welcomeCommentVideoUpload":
                base = c + "/welcomes/" + text(meta.get("welcomeId")) + "/messages/" + m;
                updates.put("channels/" + base, flag);
                break;
            case "channelWelcomeMessageThumbnailUpload":
            case "channelWelcomeMessageVideoUpload": {
                base = c + "/welcome_messages";
                DocumentSnapshot channel = await(FirebaseFirestore.getInstance().document("channels/" + c).get());
                // Only the welcome message this file belongs to is marked.
                if (channel != null && channel.exists() && channel.get("welcome_message") instanceof Map
                        && s.payload.get("id") != null
                        && s.payload.get("id").equals(((Map<?, ?>) channel.get("welcome_message")).get("id"))) {
                    updates.put("channels/" + c, "welcome_message." + flag);
                }
                break;
            }
            case "postVideoAttachmentThumbnailUpload":
            case "postVideoAttachmentVideoUpload":
                base = c + "/posts/" + p + "/messages/" + text(meta.get("parentMessageId")) + "/attachments/"
                        + text(meta.get("attachmentId"));
                updates.put("channels/" + base, "message." + flag);
                break;
            case "extraVideoThumbnailUpload":
            case "extraVideoVideoUpload":
                base = c + "/extras/" + text(meta.get("extraId"));
                updates.put("channels/" + base, "meta.message." + flag);
                break;
            case "extraPhotoUpload":
            case "extraDocumentUpload":
                mediaRoot = action.equals("extraPhotoUpload") ? "channel-photos" : "channel-documents";
                base = c + "/extras/" + text(meta.get("extraId"));
                updates.put("channels/" + base, "upload_complete");
                break;
            case "appreciationThumbnailUpload":
            case "appreciationVideoUpload":
                base = c + "/appreciations/" + text(meta.get("appreciationId"));
                updates.put("channels/" + base, "message." + flag);
                break;
            case "userImageUpload":
                userImage(s, prefix, stored, s.uid + "/" + name);
                return;
            default:
                return;
        }
        Path target = object(prefix + mediaRoot, base + "/" + name);
        Files.createDirectories(target.getParent());
        Files.copy(stored, target, StandardCopyOption.REPLACE_EXISTING);
        for (Map.Entry<String, String> e : updates.entrySet()) {
            await(FirebaseFirestore.getInstance().document(e.getKey()).update(Collections.singletonMap(e.getValue(), true)));
        }
    }

    /** userImageUpload: the photo goes to profile-photos/{uid}/{name}, which becomes profile_image_url. */
    private static void userImage(Session s, String prefix, Path stored, String path) throws IOException {
        Path target = object(prefix + "profile-photos", path);
        Files.createDirectories(target.getParent());
        Files.copy(stored, target, StandardCopyOption.REPLACE_EXISTING);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> field = Collections.singletonMap("profile_image_url", path);
        DocumentSnapshot user = await(db.document("users/" + s.uid).get());
        if (user != null && user.exists()) await(db.document("users/" + s.uid).update(field));
        com.google.firebase.firestore.QuerySnapshot channels = await(db.collection("users/" + s.uid + "/channels").get());
        if (channels == null) return;
        for (DocumentSnapshot channel : channels.getDocuments()) {
            String member = "channels/" + channel.getId() + "/members/" + s.uid;
            DocumentSnapshot doc = await(db.document(member).get());
            if (doc != null && doc.exists()) await(db.document(member).update(field));
        }
    }

    private static <T> T await(com.google.android.gms.tasks.Task<T> task) {
        try {
            return Tasks.await(task);
        } catch (Exception e) {
            System.err.println("LocalStorageServer: Firestore call failed: " + e);
            return null;
        }
    }

    private static Path object(String bucket, String path) {
        return root.resolve("buckets").resolve(bucket).resolve(path);
    }

    private static boolean validName(String bucket) {
        return !bucket.isEmpty() && !bucket.contains("/") && !bucket.equals("..") && !bucket.equals(".");
    }

    private static String text(Object value) {
        return value instanceof String ? (String) value : null;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null) return map;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, Map<String, String> headers, byte[] body) throws IOException {
        if (headers != null) headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
