/*
 * Parses address JSON with the caller's parser on a background thread, then hands the resulting
 * list to the receiver on the main thread. The constructor keeps a context and an asset path for
 * the private reader, which reads that asset into one string.
 */
package com.org.weiyilewen.module.authentication.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AssetAddressLoader implements AddressLoader {
    private final Context context;
    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void loadJson(
            final AddressReceiver receiver,
            final AddressParser parser,
            final String json) {
        // Each call gets its own single-thread executor, so separate calls run in parallel rather
        // than queueing behind each other.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Parses the given JSON text off the main thread; the asset file is not read here
                final String text = json;
                Log.i("asset_address","-----------------text == "+text);
                // Null or empty text yields an empty list without calling the parser, so the
                // receiver always gets a non-null list.
                final List data = TextUtils.isEmpty(text) ? new ArrayList<>() : parser.parseData(text);
                // Posting through the main looper makes onAddressReceived run on the UI thread,
                // where the receiver can touch views.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onAddressReceived(data);
                    }
                });
            }
        });
        // Shutdown still lets the task already submitted finish; it only refuses new work, so the
        // thread ends once parsing completes.
        executor.shutdown();
    }

    private String loadFromAssets() {
        StringBuilder builder = new StringBuilder();
        AssetManager asset = context.getAssets();
        try (BufferedReader is = new BufferedReader(new InputStreamReader(asset.open(path)))) {
            String line;
            while ((line = is.readLine()) != null) {
                // readLine drops line terminators, so the lines are joined with no separators.
                builder.append(line);
            }
        } catch (IOException e) {
            // Any read or open failure yields an empty string rather than an exception.
            return "";
        }
        return builder.toString();
    }

}
