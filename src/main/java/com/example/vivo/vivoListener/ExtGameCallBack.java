/*
 * Declares a single no-argument callback, ExtGame, that implementers supply and callers invoke.
 */
package com.example.vivo.vivoListener;

public interface ExtGameCallBack {
    /**
     * 退出游戏接口调用
    */
    void ExtGame();
}
