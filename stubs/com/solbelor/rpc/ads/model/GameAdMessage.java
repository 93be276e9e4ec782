// Stand-in for the publisher's game-box RPC client (com.solbelor.rpc): a message the server may push.
package com.solbelor.rpc.ads.model;

public class GameAdMessage {
    public String title;
    public String desc;
    public String httpLink;
}
