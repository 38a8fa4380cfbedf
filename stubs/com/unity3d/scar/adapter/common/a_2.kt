// Stand-in for a Unity ad adapter (ads are not rebuilt).
package com.unity3d.scar.adapter.common

class a_2
