package unnamed;

/** Told how a sound's playing ends: its error code, or its length (ms) once played through. */
public interface SoundPlayCallback {
    void onError(int code);

    void onComplete(int time);
}
