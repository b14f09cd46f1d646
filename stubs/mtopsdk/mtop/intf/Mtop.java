/**
 * Stand-in for the MTOP gateway SDK's Mtop: one named gateway instance ("INNER" by default) with
 * its settings and session. Calls built from it are answered from local files, see
 * {@link MtopBuilder}.
 */
package mtopsdk.mtop.intf;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.global.MtopConfig;

public class Mtop {

    public static final String DEFAULT_INSTANCE_ID = "INNER";

    private static final Map<String, Mtop> INSTANCES = new HashMap<>();

    private final String instanceId;
    private final MtopConfig config;
    private volatile String sid;
    private volatile String userId;

    private Mtop(String instanceId) {
        this.instanceId = instanceId;
        this.config = new MtopConfig(instanceId);
    }

    public static Mtop instance(Context context) {
        return instance(null, context, null);
    }

    public static Mtop instance(String instanceId, Context context) {
        return instance(instanceId, context, null);
    }

    public static Mtop instance(String instanceId, Context context, String ttid) {
        String id = instanceId == null || instanceId.isEmpty() ? DEFAULT_INSTANCE_ID : instanceId;
        synchronized (INSTANCES) {
            Mtop mtop = INSTANCES.get(id);
            if (mtop == null) {
                mtop = new Mtop(id);
                INSTANCES.put(id, mtop);
            }
            if (context != null && mtop.config.context == null) {
                mtop.config.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
            if (ttid != null) {
                mtop.config.ttid = ttid;
            }
            return mtop;
        }
    }

    public static Mtop instance(String instanceId, Context context, String ttid, int type) {
        return instance(instanceId, context, ttid);
    }

    /** The default instance, as Mtop.instance(context) gives it. */
    public static Mtop a(Context context) {
        return instance(context);
    }

    static Mtop peek(String instanceId) {
        synchronized (INSTANCES) {
            return INSTANCES.get(instanceId == null ? DEFAULT_INSTANCE_ID : instanceId);
        }
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** The instance's id (the same as getInstanceId()). */
    public String g() {
        return instanceId;
    }

    public MtopConfig getMtopConfig() {
        return config;
    }

    /** The settings of this instance (the same as getMtopConfig()). */
    public MtopConfig h() {
        return config;
    }

    public MtopBuilder build(IMTOPDataObject input, String ttid) {
        return new MtopBuilder(this, input, ttid);
    }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(this, request, ttid);
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        if (envMode != null) {
            config.setEnvMode(envMode);
        }
        return this;
    }

    /** Switches the gateway environment (the same as switchEnvMode). */
    public Mtop A(EnvModeEnum envMode) {
        return switchEnvMode(envMode);
    }

    public Mtop registerTtid(String ttid) {
        if (ttid != null) {
            config.ttid = ttid;
        }
        return this;
    }

    /** Sets the ttid (the same as registerTtid). */
    public Mtop x(String ttid) {
        return registerTtid(ttid);
    }

    public Mtop registerSessionInfo(String sid, String ecode, String userId) {
        return registerSessionInfo(sid, userId);
    }

    /** The user id of the session kept for a call's userInfo ("DEFAULT" or null: the signed-in one). */
    public String k(String userInfo) {
        return userId;
    }

    public Mtop registerSessionInfo(String sid, String userId) {
        this.sid = sid;
        this.userId = userId;
        return this;
    }

    /** Keeps the signed-in session (the same as registerSessionInfo). */
    public Mtop v(String sid, String userId) {
        return registerSessionInfo(sid, userId);
    }

    /** Keeps the signed-in session; the ecode is not used by this gateway. */
    public Mtop a(String sid, String ecode, String userId) {
        return registerSessionInfo(sid, userId);
    }

    public Mtop logout() {
        this.sid = null;
        this.userId = null;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public String getUserId() {
        return userId;
    }

    public String getTtid() {
        return config.ttid;
    }
}
