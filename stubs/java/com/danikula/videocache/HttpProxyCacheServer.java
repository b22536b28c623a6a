/*
 * Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache, not served): a small HTTP proxy on
 * 127.0.0.1 that caches media files. getProxyUrl gives the cached file's URI once a URL is fully
 * cached, else a proxy URL; the proxy streams the media from its origin (through OkHttp, served)
 * to the player while writing it to the cache, then keeps the cache within its size and file-count
 * limits, dropping the least recently used files. Range requests are answered with the whole file.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;
    private final FileNameGenerator fileNameGenerator;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheSize = builder.maxCacheSize;
        maxCacheFilesCount = builder.maxCacheFilesCount;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + start() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "proxy not started, playing from origin", e);
            return url;
        }
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private synchronized int start() throws IOException {
        if (serverSocket == null) {
            cacheRoot.mkdirs();
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    accept();
                }
            });
        }
        return serverSocket.getLocalPort();
    }

    private void accept() {
        while (true) {
            try {
                final Socket socket = serverSocket.accept();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (IOException e) {
                Log.w(TAG, "proxy stopped", e);
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            String header;
            do {
                header = reader.readLine();
            } while (header != null && !header.isEmpty());
            String url = decode(requestLine);
            OutputStream out = socket.getOutputStream();
            File cached = cacheFile(url);
            if (cached.exists()) {
                writeHeaders(out, 200, cached.length(), null);
                copy(new FileInputStream(cached), out, null);
                return;
            }
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                writeHeaders(out, response.code(), 0, null);
                response.close();
                return;
            }
            writeHeaders(out, 200, body.contentLength(), body.contentType() == null ? null : body.contentType().toString());
            File part = new File(cacheRoot, cached.getName() + ".download");
            copy(body.byteStream(), out, part);
            if (part.renameTo(cached)) {
                trim();
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "proxy request failed", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static String decode(String requestLine) throws UnsupportedEncodingException {
        // "GET /<encoded url> HTTP/1.1"
        String path = requestLine.split(" ")[1];
        return URLDecoder.decode(path.substring(1), "UTF-8");
    }

    private static void writeHeaders(OutputStream out, int code, long length, String type) throws IOException {
        StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : " ERROR").append("\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length).append("\r\n");
        }
        if (type != null) {
            headers.append("Content-Type: ").append(type).append("\r\n");
        }
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Copies in to out and, if given, to part; a part left incomplete is deleted. */
    private static void copy(InputStream in, OutputStream out, File part) throws IOException {
        byte[] buffer = new byte[8192];
        boolean done = false;
        FileOutputStream file = part == null ? null : new FileOutputStream(part);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (file != null) {
                    file.write(buffer, 0, read);
                }
                out.write(buffer, 0, read);
            }
            out.flush();
            done = true;
        } finally {
            in.close();
            if (file != null) {
                file.close();
                if (!done) {
                    part.delete();
                }
            }
        }
    }

    private synchronized void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        int count = 0;
        for (File file : files) {
            if (file.getName().endsWith(".download")) {
                continue;
            }
            size += file.length();
            count++;
            if (size > maxCacheSize || count > maxCacheFilesCount) {
                file.delete();
            }
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private FileNameGenerator fileNameGenerator = new FileNameGenerator() {
            @Override
            public String generate(String url) {
                return ProxyCacheUtils.computeMD5(url);
            }
        };

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
