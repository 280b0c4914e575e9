/*
 * Implements the binary operators for a left operand that holds a String. Every operator first
 * tries to convert both operands into fresh Variants through isNumeric. If both convert, it runs
 * the numeric operation on those copies and stores that outcome in result. Otherwise add
 * concatenates, subtract removes text, and the remaining operators raise error 64 with the message
 * under key Variant_2.
 */
package kd.sdk.sihc.soehrr.common.internal.variant;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.sihc.soehrr.common.internal.SyntaxErrorException;
import kd.sdk.sihc.soehrr.common.internal.tools.HrrStrUtil;

class VarString extends VarBase {

    @Override
    protected void add(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        // Converted values go into new Variants, so left and right are not altered. Because &&
        // short-circuits, right is never converted when left is not numeric.
        Variant vleft = new Variant();
        Variant vright = new Variant();
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            result.setVariant(vleft.add(vright));
        }
        else {
            // A string right is appended directly; any other type is appended through its
            // toString().
            if (right.getVt() == 11) {
                result.setObject(((String) left.getValue())
                        .concat((String) right.getValue()), 11);
            }
            else {
                result.setObject(((String) left.getValue()).concat(right
                                .toString()),
                        11);
            }
        }
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        Variant vleft = new Variant();
        Variant vright = new Variant();
        // When both operands convert, the operation is purely numeric and no text is removed.
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            result.setVariant(vleft.subtract(vright));
        }
        else {
            // non-numeric subtraction removes every occurrence of the right operand
            if (right.getVt() == 11) {
                // An empty right string is passed straight to the replace helper with an empty
                // replacement.
                result.setObject(HrrStrUtil.replace(((String) left.getValue()), (String) right.getValue(), ""), 11);
            }
            else {
                result.setObject(HrrStrUtil.replace(((String) left.getValue()), right.toString(), ""), 11);
            }
        }
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        Variant vleft = new Variant();
        Variant vright = new Variant();
        // Multiplication has no text form, so failing conversion on either side raises error 64.
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            result.setVariant(vleft.multiply(vright));
        }
        else {
            ExprErr.goError(64, ResManager.loadKDString("不支持该数据类型运算", "Variant_2",
                    "sihc-soehrr-common", new Object[0]));
        }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        Variant vleft = new Variant();
        Variant vright = new Variant();
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            // The converted values are divided by whichever handler matches vleft's numeric type.
            result.setVariant(vleft.divide(vright));
        }
        else {
            ExprErr.goError(64, ResManager.loadKDString("不支持该数据类型运算", "Variant_2",
                    "sihc-soehrr-common", new Object[0]));
        }
    }

    /**
     * The remainder follows the numeric rules of vleft's converted type.
     */
    @Override
    protected void mod(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        Variant vleft = new Variant();
        Variant vright = new Variant();
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            result.setVariant(vleft.mod(vright));
        }
        else {
            ExprErr.goError(64, ResManager.loadKDString("不支持该数据类型运算", "Variant_2",
                    "sihc-soehrr-common", new Object[0]));
        }
    }

    /**
     * Each bitwise operator, like this one, needs both operands convertible and then reuses the
     * numeric bitwise rules.
     */
    @Override
    protected void and(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        Variant vleft = new Variant();
        Variant vright = new Variant();
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            result.setVariant(vleft.and(vright));
        }
        else {
            ExprErr.goError(64, ResManager.loadKDString("不支持该数据类型运算", "Variant_2",
                    "sihc-soehrr-common", new Object[0]));
        }
    }

    @Override
    protected void or(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        Variant vleft = new Variant();
        Variant vright = new Variant();
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            result.setVariant(vleft.or(vright));
        }
        else {
            ExprErr.goError(64, ResManager.loadKDString("不支持该数据类型运算", "Variant_2",
                    "sihc-soehrr-common", new Object[0]));
        }
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        Variant vleft = new Variant();
        Variant vright = new Variant();
        if (left.isNumeric(vleft) && right.isNumeric(vright)) {
            result.setVariant(vleft.xor(vright));
        }
        else {
            ExprErr.goError(64, ResManager.loadKDString("不支持该数据类型运算", "Variant_2",
                    "sihc-soehrr-common", new Object[0]));
        }
    }
}
