/*
 * Empty final class with no members; it cannot be subclassed.
 */
package obg.whitelabel.wrapper.ioc;

public final class IocMarker
{
}
