/*
 * Only a holder for the interface SvenPush reads to build the client-id report's parameters and
 * URL.
 */
package platform.push;

import java.util.HashMap;

public class InfoProvider {
    /**
     * Where and with which common info the push client id is reported.
     */
    public interface IInfoProviderInterface {
        HashMap<String, String> getCommonInfo();

        String getHost();

        int getPort();

        String getPath();
    }
}
