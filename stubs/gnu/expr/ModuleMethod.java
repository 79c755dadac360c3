// Stand-in for Kawa's gnu.expr.ModuleMethod: one procedure of a module, named by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
	/** A rejected argument at position n is reported by a match method as this code plus n. */
	private static final int WRONG_TYPE = -786432;

	private final ModuleBody module;
	public final int selector;
	public final Object name;

	/**
	 * Takes no argument count here, unlike Kawa's ModuleMethod, whose constructor also records how
	 * many arguments the procedure accepts.
	 */
	public ModuleMethod(ModuleBody module, int selector, Object name) {
		this.module = module;
		this.selector = selector;
		this.name = name;
	}

	/**
	 * Asks the module's match method for the argument count to accept the call, then runs the
	 * apply method that the accepted call's pc names.
	 */
	public Object applyN(Object... args) throws Throwable {
		CallContext ctx = new CallContext();
		int code;
		switch (args.length) {
			case 0: code = module.match0(this, ctx); break;
			case 1: code = module.match1(this, args[0], ctx); break;
			case 2: code = module.match2(this, args[0], args[1], ctx); break;
			case 4: code = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
			default: code = module.matchN(this, args, ctx);
		}
		if (code < 0) {
			int position = code - WRONG_TYPE;
			Object value = position > 0 && position <= args.length ? args[position - 1] : null;
			throw new WrongType(null, String.valueOf(name), position, value);
		}
		switch (ctx.pc) {
			case 0: return module.apply0(this);
			case 1: return module.apply1(this, ctx.value1);
			case 2: return module.apply2(this, ctx.value1, ctx.value2);
			case 4: return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
			default: return module.applyN(this, ctx.values);
		}
	}
}
