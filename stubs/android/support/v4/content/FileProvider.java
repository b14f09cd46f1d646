package android.support.v4.content;

/** Stand-in for the Android support library's FileProvider: the AndroidX one it became (androidx.core.content.FileProvider). */
public class FileProvider extends androidx.core.content.FileProvider {
}
