// Stand-in for the ad SDK's InterstitialAdLoadCallback.
package y1;

public interface b_2 {

    // loaded
    void b(a_2 ad);

    // failed to load
    void a(n1.m_2 error);

}
