/*
 * Loads the built-in defaults into the config singleton and reads them back through the same
 * instance: a known key gives a typed map, and an unknown key gives null. The application is
 * registered in AppGlobals before loadDefaults runs.
 */
package com.talvario.android.designerbusiness.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvario.android.designerbusiness.orange.beans.GradeConfigBean;
import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DesignerConfigTest {

    @Test
    @SuppressWarnings("unchecked")
    public void defaultsGiveTheGradeConfigAndUnknownNamesNothing() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        DesignerConfig.getInstance().loadDefaults();
        Map<String, GradeConfigBean> grades =
                (Map<String, GradeConfigBean>) DesignerConfig.getInstance().getConfigValue("grade_config");
        assertEquals(5, grades.size());
        assertEquals("#825E0F", grades.get("3").tintColor);
        assertNull(DesignerConfig.getInstance().getConfigValue("browser_config"));
    }
}
