package tb;

/**
 * The signed-in user as the app's modules see it: who is signed in, and a refresh of whether that
 * user has passed identity verification.
 */
public interface ILogin {
    String getUserId();

    void queryHasVerify();
}
