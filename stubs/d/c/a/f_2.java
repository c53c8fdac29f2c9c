// Stand-in for an obfuscated AOP library's aspect (d.c.a.f_2), not identified: b() is its single
// instance (aspectOf), a(JoinPoint) the advice that receives a dialog listener's closing call.
package d.c.a;

import android.util.Log;

import org.aspectj.lang.JoinPoint;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 b() {
        return INSTANCE;
    }

    public void a(JoinPoint joinPoint) {
        Log.d("f_2", joinPoint.toShortString());
    }
}
