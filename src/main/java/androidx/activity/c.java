package androidx.activity;

public class c {
    /** A builder that starts with the given string. */
    public static StringBuilder i(String str) {
        return new StringBuilder(str);
    }
}
