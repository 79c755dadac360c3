// Stand-in for Kawa's gnu.expr.ModuleBody: the base of a compiled module's frame, which routes
// its procedures by selector. A selector that the frame does not know reaches these defaults.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
	/** The code a match method returns when the module has no procedure of that arity. */
	public static final int NO_MATCH = -1;

	public Object apply0(ModuleMethod method) throws Throwable {
		throw new UnsupportedOperationException("no procedure " + method.selector + " of 0 arguments");
	}

	public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
		throw new UnsupportedOperationException("no procedure " + method.selector + " of 1 argument");
	}

	public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
		throw new UnsupportedOperationException("no procedure " + method.selector + " of 2 arguments");
	}

	public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
		throw new UnsupportedOperationException("no procedure " + method.selector + " of 4 arguments");
	}

	public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
		throw new UnsupportedOperationException("no procedure " + method.selector + " of " + args.length + " arguments");
	}

	/**
	 * Always refuses here; Kawa's default match methods accept a call whose argument count the
	 * procedure allows.
	 */
	public int match0(ModuleMethod method, CallContext ctx) {
		return NO_MATCH;
	}

	public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
		return NO_MATCH;
	}

	public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
		return NO_MATCH;
	}

	public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
		return NO_MATCH;
	}

	public int matchN(ModuleMethod method, Object[] args, CallContext ctx) {
		return NO_MATCH;
	}
}
