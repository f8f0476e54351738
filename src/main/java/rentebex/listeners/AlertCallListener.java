/*
 * Confirm and cancel callbacks for an Alert, each given the Alert itself.
 */
package rentebex.listeners;

import rentebex.dialog.Alert;

/**
 * 返回 true 时关闭弹窗
 */
public interface AlertCallListener {
    Boolean onOk(Alert alert);

    Boolean onCannel(Alert alert);
}
