// Stand-in for the publisher's game-box RPC client (com.solbelor.rpc): an upgrade notice the server may push.
package com.solbelor.rpc.ads.model;

public class GameAdUpgrade {
    public String title;
    public String desc;
    public boolean isForceUpgrade;
    public String downloadPackageName;
    public String marketLink;
    public String httpLink;
}
