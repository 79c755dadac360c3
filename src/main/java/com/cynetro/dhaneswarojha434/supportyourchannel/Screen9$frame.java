/*
 * Maps numbered Kawa procedures onto the Screen9 methods that implement them. Each arity has a
 * pair of methods. A match method checks the argument types, stores the arguments and the
 * procedure in the CallContext, and returns 0 on success or a negative code on a type mismatch.
 * The apply method of the same arity then switches on the same selector, casts the arguments and
 * makes the call. Selectors this class does not handle fall through to ModuleBody. The screen
 * instance in $main is the one piece of state shared by all branches.
 */
package com.cynetro.dhaneswarojha434.supportyourchannel;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Routes the screen's compiled procedures to Screen9 by their selector number.
 */
public class Screen9$frame extends ModuleBody {
	/**
	 * The Screen9 instance that receives every non-static call here. It must be assigned before
	 * any selector that uses it is applied, or those branches throw NullPointerException. The
	 * zero-argument selectors that call Screen9.lambdaN are static and do not read it.
	 */
	Screen9 $main;

	/**
	 * Handles the one-argument selectors 1, 2, 3, 5, 7, 12, 13, 14 and 138 and passes anything
	 * else to the superclass. Void Java methods are turned into Values.empty, and boolean results
	 * into Boolean objects, so every branch returns an Object.
	 */
	public Object apply1(ModuleMethod moduleMethod, Object arg) throws Throwable {
		int selector = moduleMethod.selector;
		if (selector != 1) {
			if (selector != 2) {
				if (selector != 3) {
					if (selector != 5) {
						if (selector != 7) {
							if (selector != 138) {
								// The remaining handled selectors are grouped in a switch after
								// the chain of single comparisons; which form is used does not
								// change the result.
								switch (selector) {
									case 12:
										this.$main.addToFormDoAfterCreation(arg);
										// Values.empty is the Kawa result that means no value,
										// returned here because the called method is void.
										return Values.empty;
									case 13:
										this.$main.sendError(arg);
										return Values.empty;
									case 14:
										this.$main.processException(arg);
										return Values.empty;
									default:
										return super.apply1(moduleMethod, arg);
								}
							} else {
								return this.$main.TaifunBilling1$Acknowledged(arg);
							}
						} else {
							try {
								// The primitive boolean is boxed to the shared Boolean.TRUE or
								// Boolean.FALSE instances, so a caller can test the result by
								// identity.
								return this.$main.isBoundInFormEnvironment((Symbol) arg) ? Boolean.TRUE : Boolean.FALSE;
							} catch (ClassCastException e) {
								// WrongType turns the failed cast into a Kawa argument error that
								// names the procedure and gives the 1-based position of the bad
								// argument, here 1.
								throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
							}
						}
					} else {
						// Selector 5 also appears in apply2, so the same procedure accepts one or
						// two arguments. This is the one-argument form.
						try {
							return this.$main.lookupInFormEnvironment((Symbol) arg);
						} catch (ClassCastException e) {
							throw new WrongType(e, "lookup-in-form-environment", 1, arg);
						}
					}
				} else {
					this.$main.androidLogForm(arg);
					return Values.empty;
				}
			} else {
				try {
					// A non-Bundle argument makes the cast throw, and the catch reports it as a
					// bad first argument to onCreate.
					this.$main.onCreate((Bundle) arg);
					return Values.empty;
				} catch (ClassCastException e) {
					throw new WrongType(e, "onCreate", 1, arg);
				}
			}
		} else {
			return this.$main.getSimpleName(arg);
		}
	}

	/**
	 * Checks one argument before apply1 runs. On success it stores the argument in value1, the
	 * procedure in proc and the arity 1 in pc, then returns 0 so the context later calls apply1
	 * with the stored value. Selectors not listed here are passed to the superclass.
	 */
	public int match1(ModuleMethod moduleMethod, Object arg, CallContext callContext) {
		int selector = moduleMethod.selector;
		if (selector != 1) {
			if (selector != 2) {
				if (selector != 3) {
					if (selector != 5) {
						if (selector != 7) {
							if (selector != 138) {
								switch (selector) {
									case 12:
										callContext.value1 = arg;
										callContext.proc = moduleMethod;
										callContext.pc = 1;
										return 0;
									case 13:
										callContext.value1 = arg;
										callContext.proc = moduleMethod;
										callContext.pc = 1;
										return 0;
									case 14:
										// Selector 14 accepts only a Screen9 argument. Any other
										// value is rejected here and never reaches apply1.
										if (!(arg instanceof Screen9)) {
											// A negative result means the match failed. Across
											// this class the code rises by one with the argument
											// position: -786431 marks argument 1, -786430 argument
											// 2, and so on.
											return -786431;
										}
										callContext.value1 = arg;
										callContext.proc = moduleMethod;
										callContext.pc = 1;
										return 0;
									default:
										return super.match1(moduleMethod, arg, callContext);
								}
							} else {
								callContext.value1 = arg;
								callContext.proc = moduleMethod;
								callContext.pc = 1;
								return 0;
							}
						} else if (!(arg instanceof Symbol)) {
							return -786431;
						} else {
							callContext.value1 = arg;
							callContext.proc = moduleMethod;
							callContext.pc = 1;
							return 0;
						}
					} else if (!(arg instanceof Symbol)) {
						return -786431;
					} else {
						callContext.value1 = arg;
						callContext.proc = moduleMethod;
						callContext.pc = 1;
						return 0;
					}
				} else {
					callContext.value1 = arg;
					callContext.proc = moduleMethod;
					callContext.pc = 1;
					return 0;
				}
			} else if (!(arg instanceof Screen9)) {
				return -786431;
			} else {
				callContext.value1 = arg;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			}
		} else {
			callContext.value1 = arg;
			callContext.proc = moduleMethod;
			callContext.pc = 1;
			return 0;
		}
	}

	/**
	 * Handles the two-argument selectors 4, 5, 8, 9, 11, 17 and 136. Selector 17 is tested before
	 * anything else, and 136 is taken by the else branch. All other selectors fall to the switch,
	 * whose default passes them to the superclass.
	 */
	public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
		int selector = moduleMethod.selector;
		if (selector == 17) {
			return this.$main.lookupHandler(arg1, arg2);
		}
		if (selector != 136) {
			switch (selector) {
				case 4:
					try {
						this.$main.addToFormEnvironment((Symbol) arg1, arg2);
						return Values.empty;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-form-environment", 1, arg1);
					}
				case 5:
					try {
						// This is the two-argument form of selector 5: the Symbol is the key and
						// arg2 is passed along unchanged as the second argument.
						return this.$main.lookupInFormEnvironment((Symbol) arg1, arg2);
					} catch (ClassCastException e) {
						throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
					}
				case 8:
					try {
						this.$main.addToGlobalVarEnvironment((Symbol) arg1, arg2);
						return Values.empty;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
					}
				case 9:
					this.$main.addToEvents(arg1, arg2);
					return Values.empty;
				case 11:
					this.$main.addToGlobalVars(arg1, arg2);
					return Values.empty;
				default:
					return super.apply2(moduleMethod, arg1, arg2);
			}
		} else {
			return this.$main.TaifunBilling1$ErrorOccurred(arg1, arg2);
		}
	}

	/**
	 * Stores both arguments in value1 and value2 and sets pc to 2 for apply2. Only selectors 4, 5
	 * and 8 check a type, and only that the first argument is a Symbol; for 9, 11, 17 and 136 any
	 * pair of values matches.
	 */
	public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
		int selector = moduleMethod.selector;
		if (selector != 4) {
			if (selector != 5) {
				if (selector != 8) {
					if (selector != 9) {
						if (selector != 11) {
							if (selector != 17) {
								if (selector != 136) {
									return super.match2(moduleMethod, arg1, arg2, callContext);
								}
								callContext.value1 = arg1;
								callContext.value2 = arg2;
								callContext.proc = moduleMethod;
								callContext.pc = 2;
								return 0;
							}
							callContext.value1 = arg1;
							callContext.value2 = arg2;
							callContext.proc = moduleMethod;
							callContext.pc = 2;
							return 0;
						}
						callContext.value1 = arg1;
						callContext.value2 = arg2;
						callContext.proc = moduleMethod;
						callContext.pc = 2;
						return 0;
					}
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.proc = moduleMethod;
					callContext.pc = 2;
					return 0;
				} else if (!(arg1 instanceof Symbol)) {
					return -786431;
				} else {
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.proc = moduleMethod;
					callContext.pc = 2;
					return 0;
				}
			} else if (!(arg1 instanceof Symbol)) {
				return -786431;
			} else {
				callContext.value1 = arg1;
				callContext.value2 = arg2;
				callContext.proc = moduleMethod;
				callContext.pc = 2;
				return 0;
			}
		} else if (!(arg1 instanceof Symbol)) {
			return -786431;
		} else {
			callContext.value1 = arg1;
			callContext.value2 = arg2;
			callContext.proc = moduleMethod;
			callContext.pc = 2;
			return 0;
		}
	}

	/**
	 * Handles the four-argument selectors 10, 15 and 16. Selector 10 passes its arguments through
	 * without casts, while 15 and 16 cast each argument before calling the event dispatcher.
	 */
	public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
		int selector = moduleMethod.selector;
		if (selector == 10) {
			this.$main.addToComponents(arg1, arg2, arg3, arg4);
			return Values.empty;
		} else if (selector == 15) {
			// Each cast has its own try block, so the WrongType raised names the exact argument
			// that failed. For example, a non-String third argument is reported as position 3 even
			// when the first two casts succeeded.
			try {
				Component component = (Component) arg1;
				try {
					String componentName = (String) arg2;
					try {
						String eventName = (String) arg3;
						try {
							Object[] args = (Object[]) arg4;
							// The boolean returned by dispatchEvent is boxed to Boolean.TRUE or
							// Boolean.FALSE.
							return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
						} catch (ClassCastException e) {
							throw new WrongType(e, "dispatchEvent", 4, arg4);
						}
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchEvent", 3, arg3);
					}
				} catch (ClassCastException e) {
					throw new WrongType(e, "dispatchEvent", 2, arg2);
				}
			} catch (ClassCastException e) {
				throw new WrongType(e, "dispatchEvent", 1, arg1);
			}
		} else if (selector != 16) {
			return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
		} else {
			try {
				Component component = (Component) arg1;
				try {
					String eventName = (String) arg2;
					try {
						// Uses Scheme truth: only the Boolean.FALSE object counts as false. Any
						// other value, including null or the number 0, gives true.
						boolean notAlreadyHandled = arg3 != Boolean.FALSE;
						try {
							Object[] args = (Object[]) arg4;
							this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
							return Values.empty;
						} catch (ClassCastException e) {
							throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
						}
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchGenericEvent", 3, arg3);
					}
				} catch (ClassCastException e) {
					throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
				}
			} catch (ClassCastException e) {
				throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
			}
		}
	}

	/**
	 * Checks four arguments for apply4 and sets pc to 4. For selectors 15 and 16, each argument is
	 * stored in the context as soon as it passes its check, and the first failing position decides
	 * the returned code. A wrong second argument, for example, returns -786430 with only value1
	 * filled.
	 */
	public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4,
					  CallContext callContext) {
		int selector = moduleMethod.selector;
		if (selector != 10) {
			if (selector == 15) {
				if (!(arg1 instanceof Screen9)) {
					return -786431;
				}
				callContext.value1 = arg1;
				if (!(arg2 instanceof Component)) {
					return -786430;
				}
				callContext.value2 = arg2;
				if (!(arg3 instanceof String)) {
					return -786429;
				}
				callContext.value3 = arg3;
				if (!(arg4 instanceof String)) {
					return -786428;
				}
				callContext.value4 = arg4;
				callContext.proc = moduleMethod;
				callContext.pc = 4;
				return 0;
			} else if (selector != 16) {
				return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
			} else {
				if (!(arg1 instanceof Screen9)) {
					return -786431;
				}
				callContext.value1 = arg1;
				if (!(arg2 instanceof Component)) {
					return -786430;
				}
				callContext.value2 = arg2;
				if (!(arg3 instanceof String)) {
					return -786429;
				}
				callContext.value3 = arg3;
				// For selector 16 the fourth argument is stored with no type check.
				callContext.value4 = arg4;
				callContext.proc = moduleMethod;
				callContext.pc = 4;
				return 0;
			}
		} else {
			// Selector 10 accepts any four values without a check.
			callContext.value1 = arg1;
			callContext.value2 = arg2;
			callContext.value3 = arg3;
			callContext.value4 = arg4;
			callContext.proc = moduleMethod;
			callContext.pc = 4;
			return 0;
		}
	}

	/**
	 * Handles the zero-argument selectors. Most call static Screen9.lambdaN methods. The rest call
	 * instance methods on $main, such as $define, the screen initializer, the ButtonN click
	 * handlers and the billing and clock handlers. Selectors 136 to 138 are missing from this
	 * switch because they take arguments.
	 */
	public Object apply0(ModuleMethod moduleMethod) throws Throwable {
		switch (moduleMethod.selector) {
			case 18:
				return Screen9.lambda2();
			case 19:
				// $define returns nothing, so Values.empty is returned in its place.
				this.$main.$define();
				return Values.empty;
			case 20:
				return Screen9.lambda3();
			case 21:
				return Screen9.lambda4();
			case 22:
				return this.$main.Screen9$Initialize();
			case 23:
				return Screen9.lambda5();
			case 24:
				return Screen9.lambda6();
			case 25:
				return Screen9.lambda7();
			case 26:
				return Screen9.lambda8();
			case 27:
				return Screen9.lambda9();
			case 28:
				return Screen9.lambda10();
			case 29:
				return Screen9.lambda11();
			case 30:
				return Screen9.lambda12();
			case 31:
				return Screen9.lambda13();
			case 32:
				return Screen9.lambda14();
			case 33:
				return Screen9.lambda15();
			case 34:
				return Screen9.lambda16();
			case 35:
				return Screen9.lambda17();
			case 36:
				return Screen9.lambda18();
			case 37:
				return Screen9.lambda19();
			case 38:
				return Screen9.lambda20();
			case 39:
				return Screen9.lambda21();
			case 40:
				return Screen9.lambda22();
			case 41:
				return Screen9.lambda23();
			case 42:
				return Screen9.lambda24();
			case 43:
				return Screen9.lambda25();
			case 44:
				return Screen9.lambda26();
			case 45:
				return this.$main.Button1$Click();
			case 46:
				return Screen9.lambda27();
			case 47:
				return Screen9.lambda28();
			case 48:
				return this.$main.Button2$Click();
			case 49:
				return Screen9.lambda29();
			case 50:
				return Screen9.lambda30();
			case 51:
				return this.$main.Button3$Click();
			case 52:
				return Screen9.lambda31();
			case 53:
				return Screen9.lambda32();
			case 54:
				return Screen9.lambda33();
			case 55:
				return Screen9.lambda34();
			case 56:
				return this.$main.Button4$Click();
			case 57:
				return Screen9.lambda35();
			case 58:
				return Screen9.lambda36();
			case 59:
				return this.$main.Button5$Click();
			case 60:
				return Screen9.lambda37();
			case 61:
				return Screen9.lambda38();
			case 62:
				return this.$main.Button6$Click();
			case 63:
				return Screen9.lambda39();
			case 64:
				return Screen9.lambda40();
			case 65:
				return Screen9.lambda41();
			case 66:
				return Screen9.lambda42();
			case 67:
				return this.$main.Button7$Click();
			case 68:
				return Screen9.lambda43();
			case 69:
				return Screen9.lambda44();
			case 70:
				return this.$main.Button8$Click();
			case 71:
				return Screen9.lambda45();
			case 72:
				return Screen9.lambda46();
			case 73:
				return this.$main.Button9$Click();
			case 74:
				return Screen9.lambda47();
			case 75:
				return Screen9.lambda48();
			case 76:
				return Screen9.lambda49();
			case 77:
				return Screen9.lambda50();
			case 78:
				return this.$main.Button10$Click();
			case 79:
				return Screen9.lambda51();
			case 80:
				return Screen9.lambda52();
			case 81:
				return this.$main.Button11$Click();
			case 82:
				return Screen9.lambda53();
			case 83:
				return Screen9.lambda54();
			case 84:
				return this.$main.Button12$Click();
			case 85:
				return Screen9.lambda55();
			case 86:
				return Screen9.lambda56();
			case 87:
				return Screen9.lambda57();
			case 88:
				return Screen9.lambda58();
			case 89:
				return this.$main.Button13$Click();
			case 90:
				return Screen9.lambda59();
			case 91:
				return Screen9.lambda60();
			case 92:
				return this.$main.Button14$Click();
			case 93:
				return Screen9.lambda61();
			case 94:
				return Screen9.lambda62();
			case 95:
				return this.$main.Button15$Click();
			case 96:
				return Screen9.lambda63();
			case 97:
				return Screen9.lambda64();
			case 98:
				return Screen9.lambda65();
			case 99:
				return Screen9.lambda66();
			case 100:
				return this.$main.Button16$Click();
			case 101:
				return Screen9.lambda67();
			case 102:
				return Screen9.lambda68();
			case 103:
				return this.$main.Button17$Click();
			case 104:
				return Screen9.lambda69();
			case 105:
				return Screen9.lambda70();
			case 106:
				return this.$main.Button18$Click();
			case 107:
				return Screen9.lambda71();
			case 108:
				return Screen9.lambda72();
			case 109:
				return Screen9.lambda73();
			case 110:
				return Screen9.lambda74();
			case 111:
				return this.$main.Button19$Click();
			case 112:
				return Screen9.lambda75();
			case 113:
				return Screen9.lambda76();
			case 114:
				return this.$main.Button20$Click();
			case 115:
				return Screen9.lambda77();
			case 116:
				return Screen9.lambda78();
			case 117:
				return this.$main.Button21$Click();
			case 118:
				return Screen9.lambda79();
			case 119:
				return Screen9.lambda80();
			case 120:
				return Screen9.lambda81();
			case 121:
				return Screen9.lambda82();
			case 122:
				return this.$main.Button22$Click();
			case 123:
				return Screen9.lambda83();
			case 124:
				return Screen9.lambda84();
			case 125:
				return this.$main.Button23$Click();
			case 126:
				return Screen9.lambda85();
			case 127:
				return Screen9.lambda86();
			case 128:
				return this.$main.Button24$Click();
			case 129:
				return Screen9.lambda87();
			case 130:
				return Screen9.lambda88();
			case 131:
				return Screen9.lambda89();
			case 132:
				return Screen9.lambda90();
			case 133:
				return Screen9.lambda91();
			case 134:
				return Screen9.lambda92();
			case 135:
				return this.$main.TaifunBilling1$SetupFinished();
			// After 135 the numbering resumes at 139. The gap matches the selectors 136 to 138
			// that are handled in apply2, applyN and apply1.
			case 139:
				return Screen9.lambda93();
			case 140:
				return Screen9.lambda94();
			case 141:
				return this.$main.Clock1$Timer();
			default:
				return super.apply0(moduleMethod);
		}
	}

	/**
	 * Zero-argument calls need no type check. A handled selector only records the procedure and
	 * sets pc to 0 so the context calls apply0.
	 */
	public int match0(ModuleMethod moduleMethod, CallContext callContext) {
		switch (moduleMethod.selector) {
			case 18:
				callContext.proc = moduleMethod;
				callContext.pc = 0;
				return 0;
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 110:
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
			case 118:
			case 119:
			case 120:
			case 121:
			case 122:
			case 123:
			case 124:
			case 125:
			case 126:
			case 127:
			case 128:
			case 129:
			case 130:
			case 131:
			case 132:
			case 133:
			case 134:
			case 135:
				// Selectors 19 to 135 break out of the switch and share the success code after it.
				// Selectors 18, 139, 140 and 141 return the same result from their own cases.
				break;
			case 136:
			case 137:
			case 138:
				// Selectors 136, 137 and 138 need arguments, so a call to them with none is left
				// to the superclass to reject.
				return super.match0(moduleMethod, callContext);
			case 139:
				callContext.proc = moduleMethod;
				callContext.pc = 0;
				return 0;
			case 140:
				callContext.proc = moduleMethod;
				callContext.pc = 0;
				return 0;
			case 141:
				callContext.proc = moduleMethod;
				callContext.pc = 0;
				return 0;
			default:
				return super.match0(moduleMethod, callContext);
		}
		callContext.proc = moduleMethod;
		callContext.pc = 0;
		return 0;
	}

	/**
	 * Only selector 137 is handled here. It reads the first five entries of args in order and
	 * ignores any entries after them. The array must hold at least five entries, or indexing
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public Object applyN(ModuleMethod moduleMethod, Object[] args) throws Throwable {
		return moduleMethod.selector != 137 ? super.applyN(moduleMethod, args)
				: this.$main.TaifunBilling1$PurchaseUpdated(args[0], args[1], args[2], args[3], args[4]);
	}

	/**
	 * For selector 137 the argument array is stored whole in values, with no check on its length
	 * or entry types.
	 */
	public int matchN(ModuleMethod moduleMethod, Object[] args, CallContext callContext) {
		if (moduleMethod.selector != 137) {
			return super.matchN(moduleMethod, args, callContext);
		}
		callContext.values = args;
		callContext.proc = moduleMethod;
		// pc is set to 5 for this call. This is the value this class uses for the array form,
		// which matches the call to applyN, the only method that handles selector 137.
		callContext.pc = 5;
		return 0;
	}
}
