// Stand-in for an obfuscated library's type (d.k.a.a.a.a), not identified: the opaque action that a
// confirm dialog's DialogOkHandler holds and hands back to RoomRankActionHandler on OK.
package d.k.a.a.a;

public interface a {
}
