// Stand-in for an obfuscated AOP library's marker type (d.c.a.a), not identified: a confirm dialog
// listener that also is an `a` has its closing calls handed to the aspect f_2.
package d.c.a;

public interface a {
}
