// Stand-in for the mobile_scanner plugin's detection speed.
package N5

enum class c_2 { NORMAL, UNRESTRICTED }
