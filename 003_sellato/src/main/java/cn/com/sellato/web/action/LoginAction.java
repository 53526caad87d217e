/*
 * Handles user login, logout, manager password change and login-state queries, keeping the
 * password and a login flag (1 or 0) in the session. userLogin sets both when the backend accepts,
 * userLogout blanks them, and updatePassword and getLoginValue first check the session through
 * vidaLogin.
 */
package cn.com.sellato.web.action;

import com.opensymphony.xwork2.ActionContext;

import java.rmi.RemoteException;

public class LoginAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    public void userLogin() throws RemoteException {
        String loginType = getParameter("loginType");
        String password = getParameter("password");

        String result = system.userLogin(loginType, password);
        // Any result beginning with "success" counts, so a longer message still logs the user in.
        if (result.startsWith("success")) {
            ActionContext.getContext().getSession().put("password", password);
            ActionContext.getContext().getSession().put("login", 1);
        }
        response(result);
    }


    public void userLogout() {
        ActionContext.getContext().getSession().put("password", "");
        ActionContext.getContext().getSession().put("login", 0);
        response("success");
    }

    public void updatePassword() throws RemoteException {
        ActionContext context = ActionContext.getContext();
        String res = vidaLogin(context);
        if (res.equals("failure")) {
            response("nologin");
            return;
        }

        String password = getParameter("password");
        String result = system.updateManagerPassword(password);
        // Success is judged by the backend echoing the new password; the session copy is refreshed
        // so later checks match it.
        if (result.equals(password)) {
            ActionContext.getContext().getSession().put("password", password);
            response("true");
        } else {
            response("false");
        }

    }

    public void getLoginValue() throws RemoteException {
        ActionContext context = ActionContext.getContext();
        String res = vidaLogin(context);
        // Case is ignored here, unlike the exact "failure" test in updatePassword.
        if (res.equalsIgnoreCase("success")) {
            response("1");
        } else {
            response("0");
        }

    }
}
