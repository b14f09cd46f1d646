package com.taobao.android.applicationmonitor.inter;

public final class R {
    /**
     * Resource identifiers for views. Each value must match the id table packaged with the app's
     * resources, so the numbers are not to be edited by hand.
     */
    public static final class id
    {
      public static final int action0 = 2131427459;
      public static final int action_container = 2131427469;
      public static final int action_divider = 2131427471;
      public static final int action_image = 2131427472;
      public static final int action_text = 2131427478;
      public static final int actions = 2131427484;
      public static final int apm_view_token;
      public static final int async = 2131427697;
      public static final int blocking = 2131427730;
      public static final int cancel_action = 2131427839;
      public static final int chronometer = 2131427895;
      public static final int end_padder = 2131428291;
      public static final int forever = 2131428460;
      public static final int icon = 2131428593;
      public static final int icon_group = 2131428607;
      public static final int info = 2131428712;
      public static final int italic = 2131428727;
      public static final int line1 = 2131428950;
      public static final int line3 = 2131428956;
      public static final int media_actions = 2131429126;
      public static final int normal = 2131429244;
      public static final int notification_background = 2131429250;
      public static final int notification_main_column = 2131429251;
      public static final int notification_main_column_container = 2131429252;
      public static final int right_icon = 2131429504;
      public static final int right_side = 2131429506;
      public static final int status_bar_latest_event_content = 2131429878;
      public static final int text = 2131429975;
      public static final int text2 = 2131429976;
      public static final int time = 2131430024;
      public static final int title = 2131430029;

      static
      {
        // This id is assigned here rather than inline, so it is not a compile-time constant. Readers
        // get the value at class load instead of having it copied into their own code.
        apm_view_token = 2131427665;
      }
    }
}
