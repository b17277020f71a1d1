package example.live;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): uploads. /upload/index.php and
// /upload/video.php keep the multipart field "file" and answer its new name as "url" at the top
// level (HnLoadFileMode); every host serves the kept files under /upload/NAME.
final class Uploads {

    static final String PREFIX = "/upload/";

    private Uploads() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        LiveServer.Route store = new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                store(call, state);
            }
        };
        routes.put("/upload/index.php", store);
        routes.put("/upload/video.php", store);
    }

    /** Serves /upload/NAME, on any host. */
    static final LiveServer.Route FILES = new LiveServer.Route() {
        public void handle(Call call, State state) throws IOException {
            State.Upload file = state.upload(call.path().substring(PREFIX.length()));
            if (file == null) {
                call.notFound();
                return;
            }
            call.send(200, contentType(call.path(), file.contentType), file.bytes);
        }
    };

    static boolean isFilePath(String path) {
        return path.startsWith(PREFIX) && path.length() > PREFIX.length();
    }

    private static void store(Call call, State state) throws IOException {
        Call.Part part = call.file("file");
        if (part == null || part.bytes.length == 0) {
            call.refuse("上传失败");
            return;
        }
        String name = state.addUpload(part.filename, part.contentType, part.bytes);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("c", Call.OK);
        answer.put("m", "上传成功");
        answer.put("url", name);
        call.json(answer);
    }

    private static String contentType(String path, String sent) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".webp")) {
            return "image/webp";
        }
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return sent != null && !sent.isEmpty() ? sent : "application/octet-stream";
    }
}
