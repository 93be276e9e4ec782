// Stand-in for the publisher's game-box RPC client (com.solbelor.rpc): the promoted game the server returns.
package com.solbelor.rpc.gamebox.model;

import java.util.List;

public class GameAd {
    public int version;
    public String marketlink;
    public String realMLink;
    public String httpLink;
    public int numberofimages;
    public List<String> imagelinks;
}
