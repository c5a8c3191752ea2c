// Stand-in for the ad SDK's LoadAdError.
package n1;

public class m_2 extends a_2 {

    public m_2(String message) {
        super(message);
    }

}
