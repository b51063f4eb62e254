package Lb

import java.util.ArrayList

import javax.net.SocketFactory

class A_2
    constructor() {
        @JvmField
        val a: o_2 = o_2()

        @JvmField
        val b: T3.c_2 = T3.c_2(9)

        @JvmField
        val c: ArrayList<Any> = ArrayList()

        @JvmField
        val d: ArrayList<Any> = ArrayList()

        @JvmField
        val e: A7.c_2 = A7.c_2(21)

        @JvmField
        val f: Boolean = true

        // g is mutable while l is fixed to b_2.H, so reassigning g leaves l unchanged.
        @JvmField
        var g: b_2 = b_2.H

        @JvmField
        val h: Boolean = true

        @JvmField
        val i: Boolean = true

        @JvmField
        val j: n_2 = n_2.X

        @JvmField
        val k: n_2 = n_2.Y

        @JvmField
        val l: n_2 = b_2.H

        @JvmField
        val m: SocketFactory = SocketFactory.getDefault()

        @JvmField
        val n: List<Any> = B_2.C0

        @JvmField
        val o: List<Any> = B_2.B0

        @JvmField
        val p: Xb.c_2 = Xb.c_2.a

        @JvmField
        val q: g_2 = g_2.c

        // r, s and t all start at 10000; only s and t can change after construction.
        @JvmField
        val r: Int = 10000

        @JvmField
        var s: Int = 10000

        @JvmField
        var t: Int = 10000
    }
