/*
 * Records which user agent was used on which day and turns that stored history into a compressed
 * header value. publishUserAgentAsync records usage and getHeartbeatsHeader reads it; both run on
 * the background executor and both are skipped while the device user is locked. getHeartbeatType
 * decides at most once per UTC day that a heartbeat is due. Each method that touches storage
 * synchronizes on this instance. create declares the dependencies and the factory the injection
 * container uses.
 */
package app.heartbeat;

import core.AppInstance;

import app.injection.Component;
import app.injection.ComponentContainer;
import app.injection.DependencyRequest;
import injection.QualifiedKey;

import android.content.Context;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import com.google.firebase.inject.Provider;

import libversion.VersionInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringTable;

import tasks.Task;
import tasks.Tasks;

import annotations.Background;

import androidx.core.os.UserManagerCompat;

public class HeartbeatController implements HeartbeatSource, HeartbeatInfo {
    /**
     * Supplies storage on each use. Through the private constructor, each get builds a new
     * HeartbeatStorage over the same app-keyed preferences.
     */
    private final Provider heartbeatStorage;
    /**
     * Only its size is used: with an empty set, usage is not recorded.
     */
    private final Set publishers;
    private final Executor backgroundExecutor;
    private final Provider userAgentProvider;
    private final Context context;

    /**
     * Binds the storage provider to the app's persistence key, so separate app instances keep
     * separate history.
     */
    private HeartbeatController(Context context, String appId, Set set, Provider userAgentProvider, final Executor executor) {
        this(() -> HeartbeatController.createStorage(context, appId), set, executor, userAgentProvider, context);
    }

    HeartbeatController(Provider heartbeatStorage, Set set, Executor executor, Provider userAgentProvider, Context context) {
        this.heartbeatStorage = heartbeatStorage;
        this.publishers = set;
        this.backgroundExecutor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    /**
     * Declares one component serving both interfaces, lists its dependencies (context, app
     * instance, publisher set, optional version info, background executor) and names the factory
     * that wires them.
     */
    public static Component create() {
        final QualifiedKey executorKey = QualifiedKey.of(Background.class, Executor.class);
        Class[] services = {HeartbeatSource.class, HeartbeatInfo.class};
        return Component.builder(HeartbeatController.class, services).add(DependencyRequest.forClassProvider(Context.class)).add(DependencyRequest.forClassProvider(AppInstance.class)).add(DependencyRequest.forClassSet(HeartbeatPublisher.class)).add(DependencyRequest.forClassProviderOptional(VersionInfo.class)).add(DependencyRequest.forKeyProvider(executorKey)).factory(componentContainer -> HeartbeatController.createController(executorKey, componentContainer)).build();
    }

    private static HeartbeatController createController(QualifiedKey qualifiedKey, ComponentContainer componentContainer) {
        return new HeartbeatController((Context) componentContainer.get(Context.class), ((AppInstance) componentContainer.get(AppInstance.class)).getPersistenceKey(), componentContainer.getSet(HeartbeatPublisher.class), componentContainer.getProvider(VersionInfo.class), (Executor) componentContainer.getQualified(qualifiedKey));
    }

    /**
     * Reads past entries before trimming storage to today. The header therefore holds all earlier
     * days, while storage afterwards keeps only today's date. Because getStoredEntries already
     * leaves out today, today is neither sent nor discarded.
     */
    private String buildHeartbeatHeader() throws IOException, JSONException {
        synchronized (this) {
            HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.heartbeatStorage.get();
            List storedEntries = heartbeatStorage.getStoredEntries();
            heartbeatStorage.retainOnlyToday();
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < storedEntries.size(); i++) {
                HeartbeatEntryBase heartbeatEntryBase = (HeartbeatEntryBase) storedEntries.get(i);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringTable.get(262), heartbeatEntryBase.getUserAgent());
                jSONObject.put("dates", new JSONArray(heartbeatEntryBase.getUsedDates()));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            jSONObject2.put("version", "2");
            // JSON payload, gzip-compressed and Base64-encoded
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The nested blocks close the gzip stream first, so its trailer reaches the Base64
            // stream before that stream finishes; only then is the buffer read.
            try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                    gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                }
            }
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    private static HeartbeatStorage createStorage(Context context, String str) {
        return new HeartbeatStorage(context, str);
    }

    /**
     * Stamps the current time with the user agent from version info. It returns null only to fit
     * the task lambda.
     */
    private Void publishUserAgent() {
        synchronized (this) {
            ((HeartbeatStorage) this.heartbeatStorage.get()).recordUsage(System.currentTimeMillis(), ((VersionInfo) this.userAgentProvider.get()).getUserAgent());
        }
        return null;
    }

    @Override // app.heartbeat.HeartbeatSource
    public Task getHeartbeatsHeader() {
        // When UserManagerCompat.isUserUnlocked(context) is false, the fallback string is returned and storage is left
        // untouched.
        if (UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.submit(this.backgroundExecutor, () -> this.buildHeartbeatHeader());
        }
        return Tasks.completed(StringTable.get(263));
    }

    @Override // heartbeat.HeartbeatInfo
    public synchronized HeartbeatInfo.HeartbeatType getHeartbeatType(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.heartbeatStorage.get();
        if (heartbeatStorage.shouldTrigger(currentTimeMillis)) {
            heartbeatStorage.updateLastUsedDate();
            return HeartbeatInfo.HeartbeatType.GLOBAL;
        }
        return HeartbeatInfo.HeartbeatType.NONE;
    }

    public Task publishUserAgentAsync() {
        // With no publishers nothing is recorded, and an already completed task is returned.
        if (this.publishers.size() <= 0) {
            return Tasks.completed(null);
        }
        if (UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.submit(this.backgroundExecutor, () -> this.publishUserAgent());
        }
        return Tasks.completed(null);
    }
}
