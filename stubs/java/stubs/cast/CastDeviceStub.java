package stubs.cast;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for a cast device (a TV running the default media receiver) and for the phone's Play
 * services, which finds the device and carries the app's messages to it. Neither exists under
 * Robolectric. The Cast framework's own classes stay as they are: this stand-in plays the part
 * that Play services plays for them (the shared CastContext with the app's options from the
 * manifest's OptionsProvider, its SessionManager and the CastSession it starts) and the device's
 * part (a media route the cast button offers; the media channel that the framework's real
 * RemoteMediaClient talks to with the Cast media protocol's JSON messages, answered as a receiver
 * answers them: LOAD, PLAY, PAUSE, SEEK, STOP and GET_STATUS, with MEDIA_STATUS). The device keeps
 * what it received ({@link #received}, {@link #messages}). A test that has the device in reach
 * switches it on ({@link #switchOn}) and runs with the shadows below
 * ({@code @Config(shadows = ...)}).
 *
 * <p>The framework's CastSession and RemoteMediaClient reach Play services and the device through
 * package-internal types of play-services-cast(-framework) 21.2.0, the version the build pins: this
 * class implements the Cast client ({@code com.google.android.gms.cast.zzr}), as Play services' client
 * does, and answers for the session's delegate ({@code com.google.android.gms.cast.framework.zzak}).
 * The session is left to the framework's own class (Robolectric can't instrument it).
 */
public final class CastDeviceStub implements com.google.android.gms.cast.zzr {

    public static final String NAME = "Living Room TV";
    private static final String MEDIA = RemoteMediaClient.NAMESPACE;

    /** The device in reach, once switched on. */
    static CastDeviceStub device;

    /** Every media request the device received, in order. */
    public final List<JSONObject> received = new ArrayList<>();
    /** Messages on other namespaces: namespace and message. */
    public final List<String[]> messages = new ArrayList<>();

    final CastDevice castDevice = newCastDevice();
    private final Map<String, Cast.MessageReceivedCallback> receivers = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    CastSession session;
    RemoteMediaClient client;
    private boolean connected;
    private JSONObject media;
    private JSONObject customData;
    private String playerState = "IDLE";
    private double position;
    private long playingSince;
    private int mediaSessionId;

    public static CastDeviceStub switchOn() {
        device = new CastDeviceStub();
        return device;
    }

    /** The loads the device received. */
    public List<JSONObject> loads() {
        List<JSONObject> loads = new ArrayList<>();
        for (JSONObject request : received) if ("LOAD".equals(request.optString("type"))) loads.add(request);
        return loads;
    }

    public String playerState() {
        return playerState;
    }

    /** The playing position in seconds. */
    public double position() {
        return "PLAYING".equals(playerState) ? position + (SystemClock.uptimeMillis() - playingSince) / 1000.0 : position;
    }

    /** The receiver app is up on the device: the session starts, as Play services starts it when the route is chosen. */
    void startSession() {
        if (session != null) return;
        session = newSession();
        for (SessionManagerListener listener : new ArrayList<>(Sessions.listeners)) listener.onSessionStarting(session);
        client = new RemoteMediaClient(new com.google.android.gms.cast.internal.zzas(null));
        connected = true;
        set(CastSession.class, "zzj", client);
        client.zzr(this);
        client.zzo();
        for (SessionManagerListener listener : new ArrayList<>(Sessions.listeners)) listener.onSessionStarted(session, "stand-in-session");
        SharedContext.castState(CastState.CONNECTED);
    }

    /** The session ends: the device stops its receiver and the phone hears of it. */
    void endSession() {
        CastSession ending = session;
        if (ending == null) return;
        for (SessionManagerListener listener : new ArrayList<>(Sessions.listeners)) listener.onSessionEnding(ending);
        connected = false;
        set(CastSession.class, "zzj", null);
        for (SessionManagerListener listener : new ArrayList<>(Sessions.listeners)) listener.onSessionEnded(ending, 0);
        client.zzr(null);
        client = null;
        session = null;
        SharedContext.castState(CastState.NOT_CONNECTED);
        // The phone's media router lets go of the device's route, as the framework has it do.
        if (SharedContext.route != null) MediaRouter.getInstance(SharedContext.route.getContext()).unselect(MediaRouter.UNSELECT_REASON_STOPPED);
    }

    // The channel the framework sends on (its Cast client's members).

    @Override
    public Task zzh(String namespace, String message) {
        if (!MEDIA.equals(namespace)) {
            messages.add(new String[] {namespace, message});
            return Tasks.forResult(null);
        }
        try {
            JSONObject request = new JSONObject(message);
            received.add(request);
            answer(request);
        } catch (JSONException e) {
            throw new IllegalArgumentException(message, e);
        }
        return Tasks.forResult(null);
    }

    private void answer(JSONObject request) throws JSONException {
        String type = request.optString("type");
        double now = position();
        switch (type) {
            case "LOAD":
                media = request.getJSONObject("media");
                customData = request.optJSONObject("customData");
                mediaSessionId++;
                position = Math.max(0, request.optDouble("currentTime", 0));
                playing(request.optBoolean("autoplay", true));
                break;
            case "PLAY":
                position = now;
                playing(true);
                break;
            case "PAUSE":
                position = now;
                playing(false);
                break;
            case "SEEK":
                position = request.optDouble("currentTime", now);
                String resume = request.optString("resumeState");
                playing(resume.isEmpty() ? "PLAYING".equals(playerState) : "PLAYBACK_START".equals(resume));
                break;
            case "STOP":
                position = now;
                media = null;
                playerState = "IDLE";
                break;
            default:
                break;
        }
        JSONObject status = new JSONObject().put("type", "MEDIA_STATUS").put("requestId", request.optLong("requestId"));
        JSONArray statuses = new JSONArray();
        if (media != null) {
            statuses.put(new JSONObject()
                    .put("mediaSessionId", mediaSessionId)
                    .put("playbackRate", 1)
                    .put("playerState", playerState)
                    .put("currentTime", position())
                    .put("supportedMediaCommands", 0x1 | 0x2 | 0x4 | 0x8 | 0x10)
                    .put("volume", new JSONObject().put("level", 1).put("muted", false))
                    .put("media", media)
                    .put("customData", customData)
                    .put("currentItemId", 1)
                    .put("items", new JSONArray().put(new JSONObject().put("itemId", 1).put("media", media))));
        }
        String answer = status.put("status", statuses).toString();
        main.post(() -> {
            Cast.MessageReceivedCallback receiver = receivers.get(MEDIA);
            if (receiver != null && connected) receiver.onMessageReceived(castDevice, MEDIA, answer);
        });
    }

    private void playing(boolean play) {
        playerState = play ? "PLAYING" : "PAUSED";
        playingSince = SystemClock.uptimeMillis();
    }

    @Override
    public Task zzi(String namespace, Cast.MessageReceivedCallback callback) {
        receivers.put(namespace, callback);
        return Tasks.forResult(null);
    }

    @Override
    public Task zzg(String namespace) {
        receivers.remove(namespace);
        return Tasks.forResult(null);
    }

    @Override public double zza() { return 1.0; }
    @Override public int zzb() { return -1; }
    @Override public int zzc() { return -1; }
    @Override public ApplicationMetadata zzd() { return null; }
    @Override public Task zze() { return Tasks.forResult(null); }
    @Override public Task zzf() { return Tasks.forResult(null); }
    @Override public String zzj() { return "Ready to cast"; }
    @Override public void zzk(com.google.android.gms.cast.zzq listener) { }
    @Override public boolean zzl() { return connected; }
    @Override public boolean zzm() { return false; }
    @Override public ApiKey getApiKey() { return null; }

    /**
     * The framework's CastSession as Play services leaves it once the receiver app is up: its
     * session delegate answers from this device's state, its Cast client is this device, and it
     * holds the device and the media client. Made without its constructor, which binds to Play services.
     */
    private CastSession newSession() {
        try {
            java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object made = unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), CastSession.class);
            CastSession created = (CastSession) made;
            Class<?> delegate = Class.forName("com.google.android.gms.cast.framework.zzak");
            session = created;
            set(Session.class, "zzb", java.lang.reflect.Proxy.newProxyInstance(delegate.getClassLoader(), new Class<?>[] {delegate},
                    (proxy, method, args) -> sessionState(method)));
            set(CastSession.class, "zzi", this);
            set(CastSession.class, "zzk", castDevice);
            return created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session delegate's answers (isConnected is zzp, isDisconnected zzr, the session id zzi). */
    private Object sessionState(java.lang.reflect.Method method) {
        switch (method.getName()) {
            case "zzp": return connected;
            case "zzr": return !connected;
            case "zzi": return "stand-in-session";
            case "zzh": return SharedContext.category();
            default:
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == long.class) return 0L;
                return null;
        }
    }

    private void set(Class<?> owner, String field, Object value) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(session, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CastDevice newCastDevice() {
        try {
            Constructor<?> make = CastDevice.class.getDeclaredConstructors()[0];
            make.setAccessible(true);
            return (CastDevice) make.newInstance("stand-in-tv", "127.0.0.1", NAME, "Stand-in receiver", "1.0", 8009,
                    Collections.emptyList(), 5, 0, null, null, -1, null, null, null, false, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's media route, which the cast button's chooser lists; choosing it starts the session. */
    static final class Route extends MediaRouteProvider {
        Route(Context context, String category) {
            super(context);
            IntentFilter filter = new IntentFilter();
            filter.addCategory(category);
            filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
            Bundle extras = new Bundle();
            device.castDevice.putInBundle(extras);
            setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(
                    new MediaRouteDescriptor.Builder("stand-in-tv", NAME)
                            .addControlFilter(filter)
                            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                            .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                            .setExtras(extras)
                            .setEnabled(true)
                            .build()).build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() {
                @Override public void onSelect() { device.startSession(); }
                @Override public void onUnselect(int reason) { device.endSession(); }
            };
        }
    }

    // Play services' part.

    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The shared CastContext, made as the framework makes it: options from the manifest's provider. */
    @Implements(CastContext.class)
    public static class SharedContext {
        static CastContext shared;
        static CastOptions options;
        static SessionManager sessions;
        static final List<CastStateListener> stateListeners = new ArrayList<>();
        static int state = CastState.NO_DEVICES_AVAILABLE;

        static Route route;

        @Resetter
        public static void reset() {
            // The media router outlives a test: the device's route goes with the device.
            if (route != null) {
                MediaRouter router = MediaRouter.getInstance(route.getContext());
                router.unselect(MediaRouter.UNSELECT_REASON_STOPPED);
                router.removeProvider(route);
            }
            route = null;
            shared = null;
            receiverId = null;
            options = null;
            sessions = null;
            stateListeners.clear();
            Sessions.listeners.clear();
            state = CastState.NO_DEVICES_AVAILABLE;
            device = null;
        }

        static void castState(int newState) {
            state = newState;
            for (CastStateListener listener : new ArrayList<>(stateListeners)) listener.onCastStateChanged(newState);
        }

        @Implementation
        public static CastContext getSharedInstance(Context context) {
            if (shared == null) try {
                Context app = context.getApplicationContext();
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                String provider = info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
                options = ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance()).getCastOptions(app);
                sessions = Shadow.newInstanceOf(SessionManager.class);
                shared = Shadow.newInstanceOf(CastContext.class);
                if (device != null) {
                    route = new Route(app, category());
                    MediaRouter.getInstance(app).addProvider(route);
                    state = CastState.NOT_CONNECTED;
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("The cast options provider can't be made", e);
            }
            return shared;
        }

        @Implementation
        public static CastContext zza(Context context) {
            return getSharedInstance(context);
        }

        @Implementation
        public static CastContext getSharedInstance() {
            return shared;
        }

        static String receiverId;

        static String category() {
            return CastMediaControlIntent.categoryForCast(receiverId != null ? receiverId : options.getReceiverApplicationId());
        }

        @Implementation public void setReceiverApplicationId(String id) { receiverId = id; }

        @Implementation public SessionManager getSessionManager() { return sessions; }
        @Implementation public CastOptions getCastOptions() { return options; }
        @Implementation public int getCastState() { return state; }
        @Implementation public void addCastStateListener(CastStateListener listener) { stateListeners.add(listener); }
        @Implementation public void removeCastStateListener(CastStateListener listener) { stateListeners.remove(listener); }

        @Implementation
        public MediaRouteSelector getMergedSelector() {
            return new MediaRouteSelector.Builder().addControlCategory(category()).build();
        }
    }

    @Implements(SessionManager.class)
    public static class Sessions {
        static final List<SessionManagerListener> listeners = new ArrayList<>();

        @Implementation public CastSession getCurrentCastSession() { return device == null ? null : device.session; }
        @Implementation public Session getCurrentSession() { return getCurrentCastSession(); }
        @Implementation public void addSessionManagerListener(SessionManagerListener listener) { listeners.add(listener); }
        @Implementation public void addSessionManagerListener(SessionManagerListener listener, Class type) { listeners.add(listener); }
        @Implementation public void removeSessionManagerListener(SessionManagerListener listener) { listeners.remove(listener); }
        @Implementation public void removeSessionManagerListener(SessionManagerListener listener, Class type) { listeners.remove(listener); }

        @Implementation
        public void endCurrentSession(boolean stopCasting) {
            if (device != null) device.endSession();
        }
    }
}
