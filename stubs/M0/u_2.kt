// Stand-in for a Unity ad listener (ads are not rebuilt).
package M0

class u_2
