/*
 * Each call returns at once unless d_2 has logging enabled, then forwards to its logger: a debug,
 * b error, c info, d warning, three-argument a error with throwable.
 */
package com.opensource.svgaplayer.i.f

object c_2 {
    fun a(tag: String, msg: String){
        if(!d_2.b()) return
        d_2.a()?.debug(tag,msg)
    }
    fun b(tag: String, msg: String){
        if(!d_2.b()) return
        d_2.a()?.error(tag,msg)
    }
    fun c(tag: String, msg: String){
        if(!d_2.b()) return
        d_2.a()?.info(tag,msg)
    }

    fun d(tag: String, msg: String){
        if(!d_2.b()) return
        d_2.a()?.a(tag,msg)
    }

    fun a(tag: String, msg: String,error: Throwable){
        if(!d_2.b()) return
        d_2.a()?.a(tag,msg,error)
    }

}
