package android.support.v7.app;

/** Stand-in for the Android support library's AppCompatActivity: the AndroidX one it became (androidx.appcompat.app.AppCompatActivity). */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
