/*
 * Stand-in for FloatingX (io.github.petterpx:floatingx), enum FxScopeType.
 * Why a stand-in: per the project brief no registry available here serves this library. The app
 * carries its own copy of FloatingX's helper and controller code (packages fx.*, floating.*,
 * app.floating); only these public types of the library are needed, written from its callers.
 */
package com.petterp.floatingx.assist;

public enum FxScopeType {
    SYSTEM,
    APP
}
