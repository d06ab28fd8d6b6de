// Stand-in for Flutter's message reply.
package b6

interface c_2 { fun f(reply: Any?) }
