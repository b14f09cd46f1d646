/** Stand-in for the MTOP gateway SDK's MtopConfig: the settings of one gateway instance (ttid, environment, app key, domains, properties). */
package mtopsdk.mtop.global;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;

public class MtopConfig {

    public final String instanceId;
    public Context context;
    public String ttid;
    public String appVersion;
    /** The gateway environment; {@link #c} is the same setting under its other name. */
    public EnvModeEnum envMode = EnvModeEnum.ONLINE;
    public EnvModeEnum c = EnvModeEnum.ONLINE;
    public String appKey;
    /** The app key under its other name; set together with {@link #appKey}. */
    public String j;
    public int onlineAppKeyIndex;
    public int dailyAppkeyIndex;
    public final Map<EnvModeEnum, String> domains = new HashMap<>();
    public final Map<String, String> properties = new HashMap<>();
    /** Gives the gateway domain of an environment: a(env), from {@link #domains}. */
    public final DomainSetting M = new DomainSetting();

    public class DomainSetting {
        public String a(EnvModeEnum envMode) {
            return domains.get(envMode);
        }
    }

    public MtopConfig(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setEnvMode(EnvModeEnum envMode) {
        this.envMode = envMode;
        this.c = envMode;
    }

    /** Sets one global property of this instance. */
    public void b(String key, String value) {
        properties.put(key, value);
    }
}
