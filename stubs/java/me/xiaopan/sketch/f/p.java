/* Stand-in for the Sketch image library: the download listener (names as the app calls them). Not the library's code. */
package me.xiaopan.sketch.f;

public interface p {
    /** Started. */
    void a();

    /** Completed. */
    void a(t fromType);

    /** Failed. */
    void a(u errorCause);

    /** Canceled. */
    void a(e_2 cause);
}
