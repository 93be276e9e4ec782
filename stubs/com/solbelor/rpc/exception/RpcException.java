// Stand-in for the publisher's game-box RPC client (com.solbelor.rpc): the error a failed server call raises.
package com.solbelor.rpc.exception;

public class RpcException extends Exception {
    public RpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
